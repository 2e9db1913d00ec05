package net.torlevo.android.player.core.api.listener.event

import net.torlevo.android.player.core.api.IPLVMediaPlayerCore

/**
 * 视频尺寸变更事件
 *
 * @property mediaPlayer [IPLVMediaPlayerCore] 播放器实例
 * @property width 视频宽度
 * @property height 视频高度
 * @property sarNum 像素宽高比分子
 * @property sarDen 像素宽高比分母
 */
data class PLVMediaPlayerOnVideoSizeChangedEvent(
    val mediaPlayer: IPLVMediaPlayerCore,
    val width: Int,
    val height: Int,
    val sarNum: Int,
    val sarDen: Int,
)
