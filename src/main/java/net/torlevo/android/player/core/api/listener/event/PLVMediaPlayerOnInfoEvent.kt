package net.torlevo.android.player.core.api.listener.event

import net.torlevo.android.player.core.api.IPLVMediaPlayerCore

/**
 * ```markdown
 * ## 播放信息事件数据类
 *
 * ### 功能说明
 * - 记录媒体播放过程中的信息状态
 *
 * ### 核心组件
 * - @property mediaPlayer [IPLVMediaPlayerCore] ： 控制器实例
 * - @property what [Int] ： 信息类型码（参考 [MediaPlayer.OnInfoListener]）
 * - @property extra [Int] ： 附加信息（根据 [what] 值有不同含义）
 *
 * ### 常见 what 值说明
 * | 常量 | 描述 |
 * |------|------|
 * | MEDIA_INFO_UNKNOWN (1) | 未知信息 |
 * | MEDIA_INFO_VIDEO_RENDERING_START (3) | 视频开始渲染（可开始显示画面） |
 * | MEDIA_INFO_BUFFERING_START (701) | 开始缓冲（需显示加载状态） |
 * | MEDIA_INFO_BUFFERING_END (702) | 缓冲结束（可继续播放） |
 * | MEDIA_INFO_NETWORK_BANDWIDTH (703) | 网络带宽变化 |
 * | MEDIA_INFO_BAD_INTERLEAVING (800) | 音视频交错不良 |
 * | MEDIA_INFO_NOT_SEEKABLE (801) | 媒体不支持跳转 |
 * | MEDIA_INFO_TIMED_TEXT_ERROR (900) | 字幕错误 |
 *
 * ### 使用场景
 * - 缓冲状态监测与加载动画控制
 * - 网络带宽变化处理
 * - 功能可用性检测（如跳转支持）
 * - 字幕特殊处理
 * ```
 */
data class PLVMediaPlayerOnInfoEvent(
    val mediaPlayer: IPLVMediaPlayerCore,
    val what: Int,
    val extra: Int,
) {
    /**
     * Values to compare against what; extra has a meaning that depends on what.
     */
    companion object {

        const val MEDIA_INFO_UNKNOWN: Int = 1
        const val MEDIA_INFO_STARTED_AS_NEXT: Int = 2
        const val MEDIA_INFO_VIDEO_RENDERING_START: Int = 3
        /**
         * 701 and 702 bracket a buffering stall, so a loading indicator can be shown on the first
         * and hidden on the second.
         */
        const val MEDIA_INFO_BUFFERING_START: Int = 701
        const val MEDIA_INFO_BUFFERING_END: Int = 702
        const val MEDIA_INFO_NETWORK_BANDWIDTH: Int = 703
        const val MEDIA_INFO_BAD_INTERLEAVING: Int = 800
        const val MEDIA_INFO_NOT_SEEKABLE: Int = 801
        const val MEDIA_INFO_METADATA_UPDATE: Int = 802
        const val MEDIA_INFO_SUBTITLE_TIMED_OUT: Int = 902

        /**
         * 700 sits below the 701..703 buffering codes, so checks on that range exclude it.
         */
        const val MEDIA_INFO_VIDEO_TRACK_LAGGING: Int = 700
        const val MEDIA_INFO_TIMED_TEXT_ERROR: Int = 900
        const val MEDIA_INFO_UNSUPPORTED_SUBTITLE: Int = 901

        /**
         * Codes from 10001 upward form a separate block beyond the 1..902 set.
         */
        const val MEDIA_INFO_VIDEO_ROTATION_CHANGED: Int = 10001
        const val MEDIA_INFO_AUDIO_RENDERING_START: Int = 10002

        /**
         * 10003..10006 are separate constants, one per stage.
         */
        const val MEDIA_INFO_AUDIO_DECODED_START: Int = 10003
        const val MEDIA_INFO_VIDEO_DECODED_START: Int = 10004
        const val MEDIA_INFO_OPEN_INPUT: Int = 10005
        const val MEDIA_INFO_FIND_STREAM_INFO: Int = 10006

        const val MEDIA_INFO_COMPONENT_OPEN: Int = 10007
        const val MEDIA_INFO_VIDEO_SEEK_RENDERING_START: Int = 10008
        const val MEDIA_INFO_AUDIO_SEEK_RENDERING_START: Int = 10009

        /**
         * 10100 stands apart from the 10001..10009 run, so a range check over that run misses it.
         */
        const val MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE: Int = 10100
    }
}
