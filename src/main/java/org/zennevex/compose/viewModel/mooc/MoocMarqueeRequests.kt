/*
 * Client calls used on the study page: one reports how far a video has been watched, and one posts
 * a reply in a discussion.
 */
package org.zennevex.compose.viewModel.mooc

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.client.UoocClient

/**
 * 上报视频学习进度（秒）；服务端判定该单元已完成时调用 end
 */
internal suspend fun UoocClient.saveStudyTime(
    id: Int,
    cat_Id: Int,
    cId: Int,
    ccs: Int,
    currentSec: Float,
    totalSec: Float,
    end: () -> Unit,
): ApiResponse<*> {
    val response = markVideoLearn(cId, id, currentSec, totalSec, 1, 3)
    // end runs only when the call succeeds and the server reports finished as 1. The response is
    // returned in every case so the caller can look at it.
    if (response.isSuccessFul() && response.data?.finished == 1) {
        end()
    }
    return response
}

/**
 * 回复讨论：pid 为空时回复主题本身；引用的内容放在回复正文之前
 */
internal suspend fun UoocClient.replyToThreads(
    tid: Int,
    courseName: String,
    cId: Int,
    content: String,
    quote: String?,
    pid: Int?,
): ApiResponse<Unit> = threadsReply(
    cid = cId,
    tid = tid,
    pid = pid?.toString() ?: "",
    content = quote?.let { "「$it」\n$content" } ?: content,
)
