/*
 * Applies each thread detail response to one node: a successful response stores its data in the
 * node's extra holder, and any other response shows its message as a toast.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class LoadNodeExtraCollector(
    private val node: MoocIndexNode,
    private val state: ToasterState?,
) : FlowCollector<ApiResponse<ThreadsDetail>> {
    override suspend fun emit(value: ApiResponse<ThreadsDetail>) {
        if (value.isSuccessFul()) {
            node.extra.value = value.data
        } else {
            // With a null toaster the failure is dropped silently and extra keeps its previous
            // value.
            state?.showToast(value.msg)
        }
    }
}
