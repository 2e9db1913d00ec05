package net.torlevo.android.player.core.api.listener.event

import net.torlevo.android.player.core.api.IPLVMediaPlayerCore

/**
 * SEI 数据刷新事件：流中携带的补充增强信息
 *
 * @property mediaPlayer [IPLVMediaPlayerCore] 播放器实例
 * @property type SEI 类型
 * @property data SEI 数据
 */
data class PLVMediaPlayerOnSeiRefreshEvent(
    val mediaPlayer: IPLVMediaPlayerCore,
    val type: Int,
    val data: ByteArray?,
)
