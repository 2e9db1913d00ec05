/*
 * Posts a reply to a thread and, on success, starts the delayed refresh on the io dispatcher. On
 * failure it shows the server message, and onDone is not called.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.showToast

internal suspend fun MoocBridgeDiscussViewModel.replyThreadsRequest(
    courseId: Int,
    tid: Int,
    pid: Int,
    content: String,
    toaster: ToasterState,
    onDone: () -> Unit
) {
    val response = uoocClient.threadsReply(cid = courseId, pid = pid.toString(), tid = tid, content = content)
    when (response.isSuccessFul()) {
        true -> {
            // Suspends until the refresh completes.
            withContext(uoocDispatchers.io) { refreshAfterReply(onDone, toaster) }
        }
        false -> {
            toaster.showToast(response.msg)
        }
    }
}
