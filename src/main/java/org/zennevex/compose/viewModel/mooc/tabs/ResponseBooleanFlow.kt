/*
 * Turns an upstream of unit course list responses into booleans by routing each response through a
 * ResponseToBooleanCollector, which may also show a toast for failures and reads the given node's
 * type and children.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class ResponseBooleanFlow(
    private val upstream: Flow<ApiResponse<List<UnitCourseItem>>>,
    private val toaster: ToasterState,
    private val node: MoocIndexNode,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ResponseToBooleanCollector(collector, toaster, node))
    }
}
