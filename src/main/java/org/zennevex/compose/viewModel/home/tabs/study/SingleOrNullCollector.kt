/*
 * Flattens a flow of inner flows into one value per inner flow.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.singleOrNull

/**
 * 扁平化SingleOrNull
 */
internal class SingleOrNullCollector<T>(
    private val downstream: FlowCollector<T?>
) : FlowCollector<Flow<T>> {
    override suspend fun emit(value: Flow<T>) {
        // This suspends until the inner flow finishes or is cancelled. It yields null if the inner
        // flow is empty or emits more than one value, so a single null element looks the same.
        downstream.emit(value.singleOrNull())
    }
}
