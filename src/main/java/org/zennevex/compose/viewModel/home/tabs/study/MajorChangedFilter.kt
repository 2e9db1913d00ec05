/*
 * Lets a major-change collector accept any value, passing on only MajorChanged events and silently
 * dropping everything else.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.utils.DataRefreshEvent

class MajorChangedFilter(
    private val collector: FlowCollector<DataRefreshEvent.MajorChanged>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is DataRefreshEvent.MajorChanged) {
            collector.emit(value)
        }
    }
}
