/*
 * Applies a PairFilterCollector to every collection of the source flow, keeping only pairs where
 * at least one Dp is 10 or less.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PairFilterFlow(private val source: Flow<Pair<Dp, Dp>>) : Flow<Pair<Dp, Dp>> {
    override suspend fun collect(collector: FlowCollector<Pair<Dp, Dp>>) {
        source.collect(PairFilterCollector(collector))
    }
}
