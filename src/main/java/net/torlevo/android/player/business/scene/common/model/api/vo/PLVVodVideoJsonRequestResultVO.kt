/*
 * Holds a raw video JSON reply, whose body is decrypted elsewhere as hex.
 */
package net.torlevo.android.player.business.scene.common.model.api.vo

data class PLVVodVideoJsonRequestResultVO(
    val code: Int?,
    val status: String?,
    val body: String?
)
