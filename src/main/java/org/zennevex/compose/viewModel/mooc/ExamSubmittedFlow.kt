/*
 * Wraps a flow so that each of its collectors receives only the ExamSubmitted events, filtered
 * while collecting.
 */
package org.zennevex.compose.viewModel.mooc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExamSubmittedFlow(val flow: Flow<Any?>): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(ExamSubmittedFilter(collector))
    }
}
