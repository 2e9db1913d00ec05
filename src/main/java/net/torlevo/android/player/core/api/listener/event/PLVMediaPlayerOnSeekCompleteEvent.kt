package net.torlevo.android.player.core.api.listener.event

import net.torlevo.android.player.core.api.IPLVMediaPlayerCore

/**
 * 拖动完成事件：一次 seek 已完成
 *
 * @property mediaPlayer [IPLVMediaPlayerCore] 播放器实例
 */
data class PLVMediaPlayerOnSeekCompleteEvent(
    val mediaPlayer: IPLVMediaPlayerCore,
)
