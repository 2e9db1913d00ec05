package org.zennevex.compose.ui

import kotlinx.coroutines.flow.FlowCollector

class FlagFilterCollector(
    private val collector: FlowCollector<Pair<Boolean, Boolean>>,
) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        // Only pass the pair on when at least one flag is set
        val (first, second) = value
        // A (false, false) pair is dropped, so clearing both flags never starts an update check.
        if (first || second) {
            collector.emit(value)
        }
    }
}
