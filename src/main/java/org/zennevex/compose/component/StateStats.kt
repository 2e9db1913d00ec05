package org.zennevex.compose.component

/**
 * 状态统计信息
 */
data class StateStats(
    val totalStates: Int,
    val expiredStates: Int
)
