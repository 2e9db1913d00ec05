package org.zennevex.compose.component

/**
 * 状态管理统计信息
 */
data class StateManagerStats(
    val globalSubscribers: Int,
    val pageStates: Int,
    val totalStates: Int
)
