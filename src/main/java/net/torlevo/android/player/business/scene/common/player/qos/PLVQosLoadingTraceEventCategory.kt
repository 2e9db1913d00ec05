package net.torlevo.android.player.business.scene.common.player.qos

/**
 * Durations are summed one category at a time, and TIME holds only PLAYER_TIME.
 */
enum class PLVQosLoadingTraceEventCategory {
    TIME,

    /**
     * 业务侧上报了 LOADING_SHOW 和 LOADING_HIDDEN 的保底耗时
     */
    TIME_BUSINESS,

    /**
     * 播放器内部上报的 LOADING_SHOW 和 LOADING_HIDDEN 的耗时
     */
    TIME_PLAYER,
}
