/*
 * Launches one coroutine in model.scope for each file, each running uploadMultipleImageWork with
 * the same urls list and CompletableDeferred. It then suspends until that deferred completes,
 * hides the progress and passes urls to onComplete. The deferred becomes true once every file has
 * a URL, or false on the first failure. onComplete gets whatever URLs were gathered either way.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.zennevex.compose.ui.ProgressState

/**
 * 上传多个图片文件
 */
internal suspend fun uploadMultipleImageTask(
    progress: ProgressState,
    files: List<File>,
    onComplete: (List<String>) -> Unit,
    model: DiscussNoteViewModel,
    toaster: ToasterState
) {
    // 在开始上传之前
    progress.show("图片上传中")
    val urls = mutableListOf<String>()
    val uploadDeferred = CompletableDeferred<Boolean>()
    val jobs = mutableListOf<Job>()
    files.forEach { file ->
        if (uploadDeferred.isCompleted) return@forEach // 如果 Deferred 已完成，跳过后续文件
        val content = if (files.size > 1) "${urls.size + 1}/${files.size}" else ""
        progress.show("图片上传中$content")
        jobs.add(
            model.scope.launch {
                uploadMultipleImageWork(
                    progress = progress,
                    files = files,
                    urls = urls,
                    file = file,
                    model = model,
                    uploadDeferred = uploadDeferred,
                    toaster = toaster
                )
            }
        )
    }
    // 等待所有文件上传完成或某个文件失败
    uploadDeferred.await()
    // 隐藏进度条
    progress.dismiss()
    // 回调完成
    onComplete(urls)
}
