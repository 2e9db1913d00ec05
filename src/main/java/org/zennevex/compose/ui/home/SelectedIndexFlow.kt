/*
 * Maps a Flow of indices to a cold Flow of Booleans. Each collect starts the upstream flow with
 * the downstream collector wrapped in a SelectedIndexCollector.
 */
package org.zennevex.compose.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.MineViewModel

class SelectedIndexFlow(
    private val flow: Flow<Int>,
    private val model: MineViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(SelectedIndexCollector(collector, model))
    }
}
