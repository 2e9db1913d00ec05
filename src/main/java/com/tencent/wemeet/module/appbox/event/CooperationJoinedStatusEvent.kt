package com.tencent.wemeet.module.appbox.event

/**
 * Event that carries a cooperation joined status as an Int.
 */
data class CooperationJoinedStatusEvent(
    val status: Int
)
