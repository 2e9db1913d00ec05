/*
 * Cold Flow that subscribes to source again on every collect. It turns each raw selection value
 * into an Int grid position through SelectedIndexMapCollector.
 */
package org.zennevex.compose.ui.home.mooc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.ClassifySelected

internal class SelectedIndexFlow(
    private val source: Flow<Any?>,
    private val selected: ClassifySelected
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(SelectedIndexMapCollector(collector, selected))
    }
}
