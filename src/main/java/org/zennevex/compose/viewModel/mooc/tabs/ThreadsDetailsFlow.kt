/*
 * Builds a cold flow that, on each collection, emits one thread-details response for the item's
 * discussion, falling back to discussId -1.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.models.UnitCourseItem

fun threadsDetailsFlow(item: Any?, model: MoocCourseListViewModel): Flow<ApiResponse<ThreadsDetail>?> {
    return flow {
        val disCussId = (item as? UnitCourseItem)?.discussId ?: -1
        emit(model.client.getThreadsDetails(model.cid, disCussId, 1, 1000))
    }
}
