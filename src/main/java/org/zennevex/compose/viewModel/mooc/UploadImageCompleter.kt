/*
 * Reads one image file into memory and passes it through convertIfHeic. It then compresses the
 * result toward 256 × 1024 = 262144 bytes, uploads it, and settles the given deferred with the
 * URL, or null on failure.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import com.github.milerex.filepicker.base.inputStream
import kotlinx.coroutines.CompletableDeferred
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.compressToSize
import org.zennevex.compose.utils.showToast
import java.io.File

internal suspend fun uploadImageCompleter(
    progressState: ProgressState,
    index: Int,
    file: File,
    model: MoocBridgeDiscussViewModel,
    deferred: CompletableDeferred<String?>,
    toaster: ToasterState
) {
    progressState.show("正在处理第${index + 1}张图片")
    // The buffer is sized to the file's length in bytes.
    val data = ByteArray(file.length().toInt())
    file.inputStream().use { it.read(data) }
    val processed = model.convertIfHeic(data).compressToSize(256 * 1024L, true)
    // The result may already have been settled elsewhere; skip the upload then
    if (deferred.isCompleted) return
    val response = model.uoocClient.uploadImage(processed)
    // This is checked again after the request so that a deferred settled during the upload is left
    // untouched.
    if (deferred.isCompleted) return
    if (response.isSuccessFul()) {
        // A successful response without a url completes with an empty string, which
        // collectImageUrls discards.
        val url = response.data?.url.orEmpty()
        println("url = $url")
        deferred.complete(url)
    } else {
        toaster.showToast("图片上传失败")
        deferred.complete(null)
    }
}
