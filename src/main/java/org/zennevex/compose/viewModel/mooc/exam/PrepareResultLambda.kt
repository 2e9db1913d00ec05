/*
 * Loads an exam paper and then its task info, and returns them as one Result.
 */
package org.zennevex.compose.viewModel.mooc.exam

import kotlin.Result
import org.zennevex.compose.models.TestInfo
import org.zennevex.compose.models.TestPaper

internal class PrepareResultLambda(
    private val model: MoocExamQuestionViewModel
) {
    suspend operator fun invoke(): Result<Pair<TestInfo, List<TestPaper.Question>>> {
        // In view mode the paper comes from viewPaper(cid, tid); otherwise it comes from
        // getTaskPaper(tid).
        val paperResponse = if (!model.isViewMode) model.client.getTaskPaper(model.tid)
        else model.client.viewPaper(model.cid, model.tid)
        // Stops at the first failed response with the server message, so task info is not
        // requested when the paper request fails.
        if (!paperResponse.isSuccessFul())
            return Result.failure(IllegalStateException(paperResponse.msg))
        val response = model.client.getTaskInfo(model.tid)
        if (!response.isSuccessFul())
            return Result.failure(IllegalStateException(response.msg))
        val info = response.data
        val questions = paperResponse.data?.questions
        // Both responses can succeed and still carry null data; either null gives a failure rather
        // than a partial pair.
        return if (info == null || questions == null)
            Result.failure(IllegalStateException("题目数据为空"))
        else Result.success(info to questions)
    }
}
