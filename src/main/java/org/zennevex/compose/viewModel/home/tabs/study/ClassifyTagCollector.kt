/*
 * Maps each pair of indices to the tags at those positions in classify1 and classify2, then passes
 * the tag pair on to the wrapped collector.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector

class ClassifyTagCollector(
    private val collector: FlowCollector<Pair<String, String>>,
    private val viewModel: StudyMoocViewModel
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        collector.emit(
            Pair(
                viewModel.classify1[value.first].tag,
                viewModel.classify2[value.second].tag
            )
        )
    }
}
