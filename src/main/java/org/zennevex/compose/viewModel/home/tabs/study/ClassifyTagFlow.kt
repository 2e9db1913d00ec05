/*
 * Wraps a flow of index pairs so that each collection runs the source through
 * ClassifyTagCollector, which yields tag pairs instead of indices.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClassifyTagFlow(
    private val source: Flow<Pair<Int, Int>>,
    private val viewModel: StudyMoocViewModel
) : Flow<Pair<String, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String>>) =
        source.collect(ClassifyTagCollector(collector, viewModel))
}
