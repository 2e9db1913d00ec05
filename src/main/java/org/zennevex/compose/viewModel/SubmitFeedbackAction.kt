/*
 * Uploads each feedback media file as a photo or a video, chosen by its extension, and collects
 * the returned URLs into lists the caller supplies. It then submits the feedback with those URLs
 * joined into one string. uploadFeedback builds a SubmitFeedbackAction and runs invoke. invoke
 * updates the shared ProgressState with upload percentages and reports each outcome through the
 * toaster. Uploads run one at a time, and the first failure stops the loop and skips the
 * submission.
 */
package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState
import java.io.File
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.FileConstant
import org.zennevex.compose.utils.getFileExtension
import org.zennevex.compose.utils.showToast

/**
 * 提交feedback.
 */
private class SubmitFeedbackAction(
    private val viewModel: FeedbackViewModel,
    private val progressState: ProgressState,
    private val toaster: ToasterState,
    private val mutableImageUrls: MutableList<String>,
    private val mutableVideoUrls: MutableList<String>,
    private val content: String,
    private val contact: String,
    private val extra: String,
    private val onSuccess: () -> Unit
) {
    suspend fun invoke() {
        try {
            // sortedWith returns a new list, so uploads follow the comparator's order without
            // reordering the view model's mediaList.
            val medias: List<File> = viewModel.mediaList.sortedWith(SortedByMediaComparator())
            val results = mutableListOf<Boolean>()
            for (media in medias) {
                val name = media.name
                // The lowercased extension gets a leading dot, so an extension "JPG" becomes
                // ".jpg" before FileConstant classifies it.
                val extension = getFileExtension(name).lowercase().let {
                    ".${it}"
                }
                when (FileConstant.getExtensionType(extension)) {
                    FileConstant.Extension.PHOTO -> {
                        val imageResult = viewModel.client.uploadFeedbackFile(
                            media,
                            name,
                            true
                        ) { percent ->
                            showPhotoProgress(progressState, percent)
                        }
                        // A failed result becomes an exception, so the catch below handles it the
                        // same way as an error thrown by the upload itself.
                        if (!imageResult.isSuccessFul()) {
                            throw Exception(imageResult.msg)
                        }
                        // A missing data or fileUrl adds an empty string, which still takes a slot
                        // in the joined list.
                        results += mutableImageUrls.add(imageResult.data?.fileUrl ?: "")
                    }

                    FileConstant.Extension.VIDEO -> {
                        val videoResult = viewModel.client.uploadFeedbackFile(
                            media,
                            name,
                            false
                        ) { percent ->
                            showVideoProgress(progressState, percent)
                        }
                        if (!videoResult.isSuccessFul()) {
                            throw Exception(videoResult.msg)
                        }
                        results += mutableVideoUrls.add(videoResult.data?.fileUrl ?: "")
                    }

                    else -> {
                        // Files of other types are not uploaded.
                    }
                }
            }
        } catch (e: Exception) {
            // URLs added before the failure stay in the caller's lists, because those lists are
            // not cleared here.
            progressState.dismiss()
            toaster.showToast(e.message ?: "")
            return
        }

        // The caller's lists are joined, entries already in them included; images ["a","b"] and
        // videos ["v"] give "a,b,v", and empty lists give "".
        val desc = (mutableImageUrls + mutableVideoUrls).joinToString(",")
        val result = viewModel.client.submitFeedback(
            content = content,
            type = "其他",
            phone = contact,
            files = desc,
            title = extra
        )
        // Progress is hidden before either toast; on success, onSuccess runs before the success
        // toast.
        progressState.dismiss()
        if (result.isSuccessFul()) {
            onSuccess()
            toaster.showToast("提交成功")
        } else {
            toaster.showToast(result.msg)
        }
    }

    companion object {
        /**
         * Each progress callback replaces the shown message with the latest percentage.
         */
        private fun showPhotoProgress(progressState: ProgressState, percent: Int) {
            progressState.showImmediately(
                "正在上传图片:${percent}%"
            )
        }

        private fun showVideoProgress(progressState: ProgressState, percent: Int) {
            progressState.showImmediately(
                "正在上传视频:${percent}%"
            )
        }
    }
}

/**
 * Uploads the feedback's pictures and videos into [imageUrls] and [videoUrls], then sends the
 * feedback with their addresses; [complete] runs once the server has taken it.
 */
internal suspend fun uploadFeedback(
    feedbackViewModel: FeedbackViewModel,
    progressState: ProgressState,
    toaster: ToasterState,
    imageUrls: MutableList<String>,
    videoUrls: MutableList<String>,
    title: String,
    content: String,
    phoneNumber: String,
    complete: () -> Unit
) = SubmitFeedbackAction(
    viewModel = feedbackViewModel,
    progressState = progressState,
    toaster = toaster,
    mutableImageUrls = imageUrls,
    mutableVideoUrls = videoUrls,
    content = content,
    contact = phoneNumber,
    extra = title,
    onSuccess = complete
).invoke()
