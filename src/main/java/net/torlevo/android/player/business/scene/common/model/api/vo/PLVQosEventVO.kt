/*
 * Carries one playback quality event: playId, userId and type are required, the nullable ids,
 * times and error default to null, and the remaining fields default to empty strings.
 */
package net.torlevo.android.player.business.scene.common.model.api.vo

data class PLVQosEventVO(

    // 播放事件相关
    val playId: String,
    val userId: String,
    val videoId: String? = null,
    val channelId: String? = null,
    val time: Long? = null,
    val timeBusiness: Long? = null,
    val timePlayer: Long? = null,
    val error: String? = null,
    val type: String,

    val domain: String = "",
    val sessionId: String = "",
    val param1: String = "",
    val param2: String = "",
    val param3: String = "",
    val param4: String = "",
    val param5: String = "",
) {
    /**
     * The constructor does not restrict type to these values.
     */
    companion object {
        const val TYPE_BUFFER = "buffer"
        const val TYPE_LOADING = "loading"
        const val TYPE_ERROR = "error"
    }
}
