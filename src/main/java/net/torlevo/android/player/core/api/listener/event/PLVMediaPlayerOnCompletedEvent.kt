package net.torlevo.android.player.core.api.listener.event

import net.torlevo.android.player.core.api.IPLVMediaPlayerCore

/**
 * ```markdown
 * ## 播放完成事件数据类
 *
 * ### 功能说明
 * - 记录媒体播放完成的完成事件
 *
 * ### 核心组件
 * @property mediaPlayer [IPLVMediaPlayerCore] 控制器实例
 *
 * ### 使用场景
 * - 视频播放结束处理（如加载下一章节）
 * - 统计播放完成率
 * - 自动释放播放器资源
 * ```
 */
data class PLVMediaPlayerOnCompletedEvent(
    val mediaPlayer: IPLVMediaPlayerCore,
)
