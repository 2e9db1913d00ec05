/*
 * Each collect runs the source through a WidthFilterCollector, so collectors of this flow see only
 * Dp values of 10 or less.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WidthFilterFlow(private val source: Flow<Dp>) : Flow<Dp> {
    override suspend fun collect(collector: FlowCollector<Dp>) {
        source.collect(WidthFilterCollector(collector))
    }
}
