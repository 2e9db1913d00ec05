/*
 * Combines several flows into one that emits a list of their latest values, in constructor order,
 * once every source has emitted.
 */
package org.zennevex.compose.ui.home.mooc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CourseFilterFlow(private vararg val flows: Flow<Any?>) : Flow<List<Any?>> {
    override suspend fun collect(collector: FlowCollector<List<Any?>>) {
        combine(*flows) { it.toList() }.collect(collector)
    }
}
