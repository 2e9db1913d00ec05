/*
 * Passes only ExamSubmitted events to the wrapped collector and silently drops every other value,
 * so downstream casts succeed.
 */
package org.zennevex.compose.viewModel.mooc

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.utils.DataRefreshEvent

class ExamSubmittedFilter(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is DataRefreshEvent.ExamSubmitted) {
            collector.emit(value)
        } else {
            return
        }
    }
}
