/*
 * Presents an untyped flow as a flow of major-change events; each collection reads the source anew
 * through a MajorChangedFilter.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.utils.DataRefreshEvent

//过滤专业变更事件
class MajorChangedFlow(
    private val flow: Flow<Any>
) : Flow<DataRefreshEvent.MajorChanged> {

    override suspend fun collect(
        collector: FlowCollector<DataRefreshEvent.MajorChanged>
    ) {
        flow.collect(
            MajorChangedFilter(collector)
        )
    }
}
