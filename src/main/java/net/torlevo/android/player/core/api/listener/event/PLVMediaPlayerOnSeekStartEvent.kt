package net.torlevo.android.player.core.api.listener.event

import net.torlevo.android.player.core.api.IPLVMediaPlayerCore

/**
 * 拖动开始事件
 *
 * @property mediaPlayer [IPLVMediaPlayerCore] 播放器实例
 * @property fromPosition 拖动前的播放位置（毫秒）
 * @property toPosition 拖动目标位置（毫秒）
 */
data class PLVMediaPlayerOnSeekStartEvent(
    val mediaPlayer: IPLVMediaPlayerCore,
    val fromPosition: Long,
    val toPosition: Long,
)
