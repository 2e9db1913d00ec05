package net.torlevo.android.player.business.scene.common.model.api.vo

/**
 * Answer of the hls token api (service/v1/token): the one-time play token for an encrypted video.
 */
data class PLVVodVideoTokenRequestResultVO(
    val code: Int? = null,
    val status: String? = null,
    val message: String? = null,
    val data: Data? = null
) {
    data class Data(
        val token: String? = null,
        val userId: String? = null,
        val videoId: String? = null,
        val viewerId: String? = null,
        val viewerName: String? = null,
        val expires: Boolean? = null,
        val ttl: Long? = null
    )
}
