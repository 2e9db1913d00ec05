package net.torlevo.android.player.business.scene.common.model.vo

/**
 * <p>
 * 该类可用于访问云点播服务器上的受保护的视频资源
 *
 * @param secretKey 保护视频的密钥
 * @see PLVVodMediaResource
 */
sealed class PLVVodAuthentication(open val secretKey: String) : PLVAuthentication()
