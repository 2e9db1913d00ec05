/*
 * Reduces each unit course response to one boolean for the downstream collector, shows the message
 * of any unsuccessful response as a toast, then picks the outcome by node kind.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class ResponseToBooleanCollector(
    private val collector: FlowCollector<Boolean>,
    private val toaster: ToasterState,
    private val node: MoocIndexNode,
) : FlowCollector<ApiResponse<List<UnitCourseItem>>> {
    override suspend fun emit(value: ApiResponse<List<UnitCourseItem>>) {
        val success = if (value.isSuccessFul()) {
            // A successful response whose data is null or empty still counts as false.
            !value.data.isNullOrEmpty()
        } else {
            toaster.showToast(value.msg)
            false
        }
        // Sections rely on the response; other nodes on their already loaded children
        val result = when (node) {
            is MoocIndexNode.Section -> success
            else -> node.children.isNotEmpty()
        }
        // Example: a failed response for a non-Section node with three children shows the toast
        // yet emits true.
        collector.emit(result)
    }
}
