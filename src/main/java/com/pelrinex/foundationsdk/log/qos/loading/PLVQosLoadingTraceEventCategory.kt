package com.pelrinex.foundationsdk.log.qos.loading

/**
 * 加载事件分类
 */
enum class PLVQosLoadingTraceEventCategory {

    /**
     * 常规时间汇总
     */
    TIME,

    /**
     * 业务相关时间汇总
     */
    TIME_BUSINESS,

    /**
     * 播放器相关时间汇总
     */
    TIME_PLAYER

}
