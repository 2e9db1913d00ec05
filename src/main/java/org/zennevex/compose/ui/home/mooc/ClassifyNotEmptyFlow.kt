/*
 * Wraps a flow of index pairs and passes each pair on only if the model's classifyCourse is
 * non-empty when that pair arrives. All other pairs are dropped.
 */
package org.zennevex.compose.ui.home.mooc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

internal class ClassifyNotEmptyFlow(
    private val source: Flow<Pair<Int, Int>>,
    private val model: CreditCourseViewModel,
) : Flow<Pair<Int, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, Int>>) {
        source.collect(
            Collector(
                collector = collector,
                model = model,
            ),
        )
    }

    private class Collector(
        private val collector: FlowCollector<Pair<Int, Int>>,
        private val model: CreditCourseViewModel,
    ) : FlowCollector<Pair<Int, Int>> {
        override suspend fun emit(value: Pair<Int, Int>) {
            // A dropped pair is not kept or retried. With deduplicated input, the same pair comes
            // through again only after the indexes change.
            if (model.classifyCourse.isNotEmpty()) {
                collector.emit(value)
            }
        }
    }
}
