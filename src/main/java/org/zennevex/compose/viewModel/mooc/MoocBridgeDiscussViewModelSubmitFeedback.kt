/*
 * Posts the objection texts for one answer through uoocClient and then settles the ask's UI state
 * on the main dispatcher. A successful response shows a toast chosen by liked. A failed response
 * or any exception calls rollbackFeedback with the passed objections and hasObjection, then shows
 * an error toast.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.utils.showToast

internal suspend fun MoocBridgeDiscussViewModel.submitFeedbackRequest(
    askData: ThreadsDetail.Asks.AskData,
    texts: List<String>,
    liked: Boolean,
    toaster: ToasterState,
    askState: MoocBridgeDiscussViewModel.AskItemUIState,
    objections: List<String>,
    hasObjection: Boolean,
) {
    try {
        // pid is sent as a string, and texts goes out as the objection list.
        val feedbackResp = uoocClient.forAiObjection(
            cid = askData.courseId,
            tid = askData.tid,
            pid = askData.pid.toString(),
            objection = texts
        )

        println("反馈API结果: $feedbackResp")

        if (feedbackResp.isSuccessFul()) {
            // 成功：UI确认状态
            withContext(uoocDispatchers.main) {
                submitFeedbackToast(liked, toaster)
            }
            println("反馈提交成功确认")
        } else {
            // 失败：回滚UI状态
            withContext(uoocDispatchers.main) {
                rollbackFeedback(askData, askState, objections, hasObjection)
                // The failure toast shows the server's own msg.
                toaster.showToast(feedbackResp.msg)
            }
            println("反馈提交失败，已回滚: ${feedbackResp.msg}")
        }
    } catch (e: Exception) {
        // 异常：回滚UI状态
        withContext(uoocDispatchers.main) {
            // This catch also covers exceptions thrown by the success branch's toast, so those
            // roll back too.
            rollbackFeedback(askData, askState, objections, hasObjection)
            toaster.showToast("提交失败，请重试")
        }
        println("反馈提交异常，已回滚: ${e.message}")
    }
}
