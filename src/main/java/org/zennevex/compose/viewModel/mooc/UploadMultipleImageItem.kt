/*
 * Uploads one image of a batch and reports to a CompletableDeferred that the other items share.
 * The item whose URL fills the list completes it with true. A failure completes it with false.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.compressToSize
import org.zennevex.compose.utils.readAllBytes
import org.zennevex.compose.utils.showToast

/**
 * 上传多图中的一张图片
 */
internal suspend fun uploadMultipleImageItem(
    progress: ProgressState,
    files: List<File>,
    urls: MutableList<String>,
    file: File,
    model: DiscussNoteViewModel,
    uploadDeferred: CompletableDeferred<Boolean>,
    toaster: ToasterState
) {
    // The counter counts URLs gathered so far. With one of three done it shows 2/3, and a single
    // file shows no counter.
    val content = if (files.size > 1) "${urls.size + 1}/${files.size}" else ""
    progress.show("图片上传中$content")
    val fileBytes = with(model) { file.readAllBytes().toJpegIfHeic() }
        .compressToSize(256 * 1024L, true)
    // Once the batch is settled, this item stops both before and after its network call.
    if (uploadDeferred.isCompleted) return
    val response = model.client.uploadImage(fileBytes)
    if (uploadDeferred.isCompleted) return
    if (response.isSuccessFul()) {
        val url = response.data?.url ?: ""
        // Parallel items share urls, so the add and the size check run under one lock. With three
        // files, only the add that makes the size 3 completes the deferred.
        val reachedAll = synchronized(urls) {
            urls.add(url)
            urls.size == files.size
        }
        if (reachedAll) {
            uploadDeferred.complete(true)
        }
    } else {
        val prefix = if (files.size > 1) "第${urls.size + 1}张" else ""
        toaster.showToast("${prefix}图片上传失败")
        uploadDeferred.complete(false)
    }
}
