/*
 * Posts a thread reply through the model's client, shows the response message as a toast on
 * failure, and otherwise runs a ReplyReloader on the io dispatcher.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.utils.showToast

private suspend fun sendThreadReply(
    model: MoocMarqueeModel,
    detail: ThreadsDetail,
    content: String,
    extra: String,
    state: ToasterState,
    function: () -> Unit,
    node: MoocIndexNode
) {
    val cid = model.cid
    // Missing threads or tid sends tid 0, and extra is passed as pid.
    val response = model.client.threadsReply(
        cid = cid,
        tid = detail.threads?.tid ?: 0,
        pid = extra,
        content = content
    )
    // The early return means the reloader runs only after a successful reply.
    if (response.isSuccessFul.not()) {
        state.showToast(response.msg as String)
        return
    }
    withContext(uoocDispatchers.io) {
        ReplyReloader(function, model, node, state)()
    }
}
