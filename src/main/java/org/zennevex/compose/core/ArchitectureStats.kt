package org.zennevex.compose.core

import org.zennevex.compose.component.StateManagerStats
import org.zennevex.compose.component.StateStats

/**
 * 架构统计信息
 */
data class ArchitectureStats(
    val isInitialized: Boolean,
    val viewModelStates: StateStats,
    val pageStates: StateManagerStats
)
