/*
 * Uploads a file through the view model's client and forwards each percent to the progress
 * display. On success it stores the returned URL in state and completes the deferred with true. On
 * failure it shows a toast with the server message and completes the deferred with false.
 */
package org.zennevex.compose.viewModel.mooc.exam

import androidx.compose.runtime.MutableState

import com.dokar.sonner.ToasterState

import java.io.File

import kotlinx.coroutines.CompletableDeferred

import org.zennevex.compose.models.UploadFileModel
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast

suspend fun uploadFileToState(
    viewModel: MoocExamQuestionViewModel,
    file: File,
    deferred: CompletableDeferred<Boolean>,
    state: MutableState<String>,
    toaster: ToasterState,
    progress: ProgressState
) {
    viewModel.client.uploadFile(file, file.name, { percent ->
        showUploadProgress(progress, percent)
    }).let {
        // Ignore the response once a result has already been delivered
        if (deferred.isCompleted) return
        if (it.isSuccessFul()) {
            // A successful response without UploadFileModel data stores an empty string but still
            // counts as success.
            state.value = (it.data as UploadFileModel?)?.url ?: ""
            deferred.complete(true)
        } else {
            toaster.showToast("文件上传失败" + it.msg)
            deferred.complete(false)
        }
    }
}
