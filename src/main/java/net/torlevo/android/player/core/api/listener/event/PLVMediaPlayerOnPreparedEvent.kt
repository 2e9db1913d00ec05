package net.torlevo.android.player.core.api.listener.event

import net.torlevo.android.player.core.api.IPLVMediaPlayerCore

/**
 * 准备完成事件：媒体已准备好，可以开始播放
 *
 * @property mediaPlayer [IPLVMediaPlayerCore] 播放器实例
 */
data class PLVMediaPlayerOnPreparedEvent(
    val mediaPlayer: IPLVMediaPlayerCore,
)
