/*
 * Wraps an upstream Int flow so that each collector gets the values through a FilterCollector,
 * which passes on only indices that are in range of generatedBottomList.
 */
package org.zennevex.compose.viewModel.mooc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIndexFlow(
    private val upstream: Flow<Int>,
    private val model: MoocMarqueeModel,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            FilterCollector(
                collector = collector,
                model = model,
            )
        )
    }
}
