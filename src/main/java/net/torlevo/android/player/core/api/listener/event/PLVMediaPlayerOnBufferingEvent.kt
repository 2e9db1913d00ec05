package net.torlevo.android.player.core.api.listener.event

import net.torlevo.android.player.core.api.IPLVMediaPlayerCore

/**
 * ```markdown
 * ## 缓冲状态事件数据类
 *
 * ### 功能说明
 * - 记录流媒体缓冲进度信息
 *
 * ### 核心组件
 * @property mediaPlayer [IPLVMediaPlayerCore] 发生缓冲的播放器实例
 * @property percent [Float] 当前缓冲百分比
 *
 * ### 使用场景
 * - 处理视频加载时的缓冲提示
 * - 实现自定义缓冲进度条
 * - 网络波动时的状态提示
 * ```
 */
data class PLVMediaPlayerOnBufferingEvent(
    val mediaPlayer: IPLVMediaPlayerCore,
    val percent: Float,
)
