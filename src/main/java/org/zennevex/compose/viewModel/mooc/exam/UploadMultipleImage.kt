/*
 * Uploads a batch of image files at the same time, shows a running count in the progress
 * indicator, and then reports the collected image URLs. Each file gets its own coroutine in scope,
 * which reads the file, converts HEIC to JPEG, compresses it and uploads it. All of these
 * coroutines share the result list and one CompletableDeferred. The outer block waits on that
 * deferred, then dismisses the progress indicator and calls onResult.
 */
package org.zennevex.compose.viewModel.mooc.exam

import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.compressToSize
import org.zennevex.compose.utils.readAllBytes
import org.zennevex.compose.utils.showToast

internal suspend fun MoocExamQuestionViewModel.uploadMultipleImage(
    progress: ProgressState,
    files: List<File>,
    onResult: (List<String>) -> Unit,
    toaster: ToasterState,
) {
    withContext(uoocDispatchers.io) {
        progress.show(
            "图片上传中",
        )
        val result = mutableListOf<String>()
        // Shared finish signal that completes once: with true when the last upload succeeds, or
        // with false at the first failure; any later complete call is ignored.
        val allDeferred = CompletableDeferred<Boolean>()
        val jobs = mutableListOf<Job>()
        files.forEach {
            if (!allDeferred.isCompleted) {
                // With three files and one URL already collected, the label reads (2/3); a single
                // file gets no counter.
                progress.show(
                    "图片上传中" +
                            if (files.size > 1) {
                                "(${result.size + 1}/${files.size})"
                            } else {
                                ""
                            }
                )
                jobs.add(
                    scope.launch {
                        withContext(Dispatchers.IO) {
                            val imageUrl = ""
                            progress.show(
                                "图片上传中" +
                                        if (files.size > 1) {
                                            "(${result.size + 1}/${files.size})"
                                        } else {
                                            ""
                                        }
                            )
                            val origin = it.readAllBytes()
                            val heicRes = this@uploadMultipleImage.convertHeicToJpg(origin)
                            // compress to at most 256 KiB, progressive
                            val bytes = heicRes.compressToSize(262144L, true)
                            // Checked before and after the network call, so that uploads still
                            // running after a failure neither start nor add results.
                            if (!allDeferred.isCompleted) {
                                val uploadRes = client.uploadImage(bytes)
                                if (!allDeferred.isCompleted) {
                                    if (uploadRes.isSuccessFul()) {
                                        // The lock keeps each append and its size check together,
                                        // so exactly one upload sees the list reach files.size;
                                        // URLs land in the order uploads finish, not in file
                                        // order.
                                        synchronized(result) {
                                            result.add(uploadRes.data?.url ?: imageUrl)
                                            if (result.size == files.size) {
                                                allDeferred.complete(true)
                                            }
                                        }
                                    } else {
                                        val mes =
                                            "${if (files.size > 1) "第${result.size + 1}张" else imageUrl}图片上传失败"
                                        toaster.showToast(
                                            mes
                                        )
                                        // Ends the wait early; onResult then receives only the
                                        // URLs gathered so far.
                                        allDeferred.complete(false)
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
        allDeferred.await()
        progress.dismiss()
        onResult(result)
    }

}
