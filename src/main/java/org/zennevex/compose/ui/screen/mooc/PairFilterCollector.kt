/*
 * Forwards a Dp pair downstream when either part is 10 or less; for example (12, 8) passes, while
 * (12, 15) is dropped.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector

internal class PairFilterCollector(private val collector: FlowCollector<Pair<Dp, Dp>>) :
    FlowCollector<Pair<Dp, Dp>> {
    override suspend fun emit(value: Pair<Dp, Dp>) {
        if (value.second.value <= 10 || value.first.value <= 10) {
            collector.emit(value)
        }
    }
}
