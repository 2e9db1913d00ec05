/*
 * Starts an upload on the view model's scope and suspends until that upload reports a result. It
 * then dismisses the progress indicator and hands the stored URL to the callback.
 */
package org.zennevex.compose.viewModel.mooc.exam

import androidx.compose.runtime.mutableStateOf

import com.dokar.sonner.ToasterState

import java.io.File

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.zennevex.compose.ui.ProgressState

suspend fun uploadFileAndNotify(
    progress: ProgressState,
    viewModel: MoocExamQuestionViewModel,
    uploadedCallback: (String) -> Unit,
    file: File,
    toaster: ToasterState
) {
    val state = mutableStateOf("")
    // uploadFileToState completes this with true or false, and awaiting it holds the caller until
    // the upload ends.
    val deferred = CompletableDeferred<Boolean>()
    val jobs = arrayListOf<Job>()
    progress.show("文件上传中")
    jobs.add(viewModel.scope.launch {
        withContext(Dispatchers.IO) {
            uploadFileToState(viewModel, file, deferred, state, toaster, progress)
        }
    })
    deferred.await()
    progress.dismiss()
    // After a failure, state keeps its initial empty string, and the callback receives that.
    uploadedCallback.invoke(state.value)
}
