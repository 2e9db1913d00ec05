/*
 * Lists the loading steps the tracer can time. Each step is tied to a category, which decides
 * which durations are merged and summed together, and to a cap on how many finished samples of
 * that step are kept. The player's own loading span is TIME. The network requests of live and
 * on-demand playback are TIME_BUSINESS. The time from start to first rendered frame is
 * TIME_PLAYER.
 */
package net.torlevo.android.player.business.scene.common.player.qos

/**
 * The tracer reads maxCountTimes after each end: with 1, a new sample replaces the previous one,
 * while LIVE_GET_VIDEO_BY_VID allows 2, so a third sample drops the oldest. category is the key
 * calculateDuration filters on.
 */
enum class PLVQosLoadingTraceEventType(
    internal val category: PLVQosLoadingTraceEventCategory,
    internal val maxCountTimes: Int,
) {
    /**
     * 包含播放器的本地待处理数据
     *
     * 耗时 = 播放器进入 loading 到退出 loading 的耗时
     */
    PLAYER_TIME(
        category = PLVQosLoadingTraceEventCategory.TIME,
        maxCountTimes = 1,
    ),

    /**
     * 直播：拉取频道信息
     */
    LIVE_REQUEST_CHANNEL_JSON(
        category = PLVQosLoadingTraceEventCategory.TIME_BUSINESS,
        maxCountTimes = 1,
    ),

    /**
     * 直播：拉取频道信息（备用线路）
     */
    LIVE_REQUEST_CHANNEL_JSON_BACKUP_API(
        category = PLVQosLoadingTraceEventCategory.TIME_BUSINESS,
        maxCountTimes = 1,
    ),

    /**
     * 直播：拉取房间状态
     */
    LIVE_REQUEST_LIVE_STATUS(
        category = PLVQosLoadingTraceEventCategory.TIME_BUSINESS,
        maxCountTimes = 1,
    ),

    /**
     * 直播：检查是否开通rtc模式直播流
     */
    LIVE_GET_RTC_ENABLE(
        category = PLVQosLoadingTraceEventCategory.TIME_BUSINESS,
        maxCountTimes = 1,
    ),

    /**
     * 直播：HTTP获取观看权限，获取直播rtmp地址
     */
    LIVE_REQUEST_RESTRICT_JSON(
        category = PLVQosLoadingTraceEventCategory.TIME_BUSINESS,
        maxCountTimes = 1,
    ),

    /**
     * 直播：获取视频信息
     */
    LIVE_GET_VIDEO_BY_VID(
        category = PLVQosLoadingTraceEventCategory.TIME_BUSINESS,
        maxCountTimes = 2,
    ),

    /**
     * 直播：获取回放信息
     */
    LIVE_GET_PLAYBACK_DATA(
        category = PLVQosLoadingTraceEventCategory.TIME_BUSINESS,
        maxCountTimes = 1,
    ),

    /**
     * 点播：拉取视频信息
     */
    VOD_REQUEST_VIDEO_JSON(
        category = PLVQosLoadingTraceEventCategory.TIME_BUSINESS,
        maxCountTimes = 1,
    ),

    /**
     * 点播：拉取视频信息时，获取播放token
     */
    VOD_REQUEST_TOKEN(
        category = PLVQosLoadingTraceEventCategory.TIME_BUSINESS,
        maxCountTimes = 1,
    ),

    /**
     * 业务传入播放资源至进行视频第一帧播放（第一帧上屏）的耗时
     */
    PLAYER_FROM_START_TO_RENDER(
        category = PLVQosLoadingTraceEventCategory.TIME_PLAYER,
        maxCountTimes = 1,
    )

}
