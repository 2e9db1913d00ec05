/*
 * Sends the typed text and any attached images to the teacher. collectImageUrls uploads the images
 * first on the IO dispatcher. If every image uploaded, forAiExplain is called with the URLs. On
 * success, the ask item's state and feedback_2 are updated and the input is cleared. The progress
 * indicator is dismissed on each exit, including when an exception is caught.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast

internal suspend fun MoocBridgeDiscussViewModel.requestTeacherAnswer(
    progressState: ProgressState,
    toaster: ToasterState,
    askData: ThreadsDetail.Asks.AskData,
    text: String,
    askItemState: MoocBridgeDiscussViewModel.AskItemUIState,
    onDone: () -> Unit
) {
    try {
        progressState.show("图片发送中")
        val imageUrls = mutableListOf<String>()
        // The count is taken before uploading so partial uploads can be detected. For example, 3
        // images that yield 2 URLs stop the send before any request is made.
        val imageCount = images.size
        withContext(uoocDispatchers.io) {
            collectImageUrls(progressState, toaster, imageUrls)
        }
        if (imageCount > 0 && imageUrls.size != imageCount) {
            toaster.showToast("图片上传失败，请检查网络或重试")
            progressState.dismiss()
            return
        }
        val response = uoocClient.forAiExplain(
            askData.courseId,
            askData.tid,
            askData.pid.toString(),
            text,
            imageUrls,
        )
        progressState.dismiss()
        if (response.isSuccessFul()) {
            toaster.showToast("已发送给教师，请等待解答")
            // Stores a copy of the item state with hasExplain set, keyed by the ask's pid.
            askItemStates[askData.pid] = askItemState.copy(hasExplain = true)
            askData.feedback_2?.setExplain(true)
            askData.feedback_2?.setExplain(text)
            askData.feedback_2?.setExplainImages(imageUrls)
            clearTeacherAnswerInput()
            onDone()
        } else {
            toaster.showToast(response.msg)
        }
    } catch (e: Exception) {
        progressState.dismiss()
        toaster.showToast("发送失败，请重试")
    }
}
