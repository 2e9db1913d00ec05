package net.torlevo.android.player.core.api.listener.event

import net.torlevo.android.player.core.api.IPLVMediaPlayerCore

/**
 * ```markdown
 * ## 播放错误事件数据类
 *
 * ### 功能说明
 * - 记录媒体播放过程中发生的错误信息
 *
 * ### 核心组件
 * - @property mediaPlayer [IPLVMediaPlayerCore] ： 控制器实例
 * - @property what [Int] ： 错误类型码（参考 [MediaPlayer.OnErrorListener]）
 * - @property extra [Int] ： 错误详细代码 ( 各错误代码见 [MEDIA_ERROR_IO] 等常量 )
 *
 * ### 错误代码对照表
 * | 代码 | 错误类型 | 描述 |
 * |------|----------|------|
 * | 1 | MEDIA_ERROR_UNKNOWN | 未知错误 |
 * | 100 | MEDIA_ERROR_SERVER_DIED | 媒体服务器崩溃 |
 * | 200 | MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK | 媒体不支持渐进式播放 |
 * | -1004 | MEDIA_ERROR_IO | IO 错误（网络问题等） |
 * | -1007 | MEDIA_ERROR_MALFORMED | 媒体文件损坏 |
 * | -1010 | MEDIA_ERROR_UNSUPPORTED | 操作不支持 |
 * | -110 | MEDIA_ERROR_TIMED_OUT | 操作超时 |
 *
 * ### 使用场景
 * - 错误日志记录与上报
 * - 根据错误类型显示特定提示信息
 * - 自动重试机制（如网络错误时重连）
 * ```
 */
data class PLVMediaPlayerOnErrorEvent(
    val mediaPlayer: IPLVMediaPlayerCore,
    val what: Int,
    val extra: Int,
) {
    /**
     * Codes the table above lists, for comparing against what and extra.
     */
    companion object {

        /**
         * Positive codes here are meant for what.
         */
        const val MEDIA_ERROR_UNKNOWN: Int = 1
        const val MEDIA_ERROR_SERVER_DIED: Int = 100
        const val MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK: Int = 200

        /**
         * Negative codes here are meant for extra; compare them with extra, not what.
         */
        const val MEDIA_ERROR_IO: Int = -1004
        const val MEDIA_ERROR_MALFORMED: Int = -1007
        const val MEDIA_ERROR_UNSUPPORTED: Int = -1010
        /**
         * -110 is set apart from the -100x series, so range checks over -1004..-1010 miss it.
         */
        const val MEDIA_ERROR_TIMED_OUT: Int = -110
    }
}
