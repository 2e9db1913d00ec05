/*
 * Filters a flow of (category, course) index pairs. A pair is passed on only if both indexes are
 * below the current sizes of the model's classify and classifyCourse lists.
 */
package org.zennevex.compose.ui.home.mooc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

internal class IndexInRangeFlow(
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
            val (categoryIndex, courseIndex) = value
            // The sizes are read as each pair arrives. For example, with classify of size 3 and
            // classifyCourse of size 5, (2, 4) passes, while (3, 0) and (0, 5) are dropped.
            if (
                categoryIndex < model.classify.size &&
                courseIndex < model.classifyCourse.size
            ) {
                collector.emit(value)
            }
        }
    }
}
