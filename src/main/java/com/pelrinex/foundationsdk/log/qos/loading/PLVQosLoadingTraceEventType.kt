/*
 * Each event type names the category its duration is summed into, and maxCountTimes, how many of
 * its newest finished events the tracer keeps, with older ones dropped first.
 */
package com.pelrinex.foundationsdk.log.qos.loading

enum class PLVQosLoadingTraceEventType(
        internal val category: PLVQosLoadingTraceEventCategory,
        internal val maxCountTimes: Int,
) {

    /**
     * 播放器初始化到设置重连完毕 （前）
     */
    PLAYER_TIME(PLVQosLoadingTraceEventCategory.TIME, 1),

    /**
     * 请求频道 JSON
     */
    REQUEST_CHANNEL_JSON(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 1),

    /**
     * 通过备用 API 请求频道 JSON
     */
    REQUEST_CHANNEL_JSON_BACKUP_API(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 1),

    /**
     * 请求直播状态
     */
    REQUEST_LIVE_STATUS(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 1),

    /**
     * 请求频道是否开启 RTC
     */
    GET_RTC_ENABLE(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 1),

    /**
     * 请求限制信息 JSON
     */
    REQUEST_RESTRICT_JSON(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 1),

    /**
     * Keeps the two most recent finished GET_VIDEO_BY_VID events, so two such requests can both
     * count toward the business total.
     */
    GET_VIDEO_BY_VID(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 2),

    GET_PLAYBACK_DATA(PLVQosLoadingTraceEventCategory.TIME_BUSINESS, 1),

    /**
     * 播放器 从设置重连 到 开始渲染
     */
    PLAYER_FROM_START_TO_RENDER(PLVQosLoadingTraceEventCategory.TIME_PLAYER, 1),

}
