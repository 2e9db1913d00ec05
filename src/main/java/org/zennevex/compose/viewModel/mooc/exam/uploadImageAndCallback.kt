/*
 * Compresses the image bytes to a target size, uploads them, and passes the returned URL to the
 * callback. A failed upload returns without calling the callback.
 */
package org.zennevex.compose.viewModel.mooc.exam

import org.zennevex.compose.models.UploadModel
import org.zennevex.compose.utils.compressToSize

suspend fun uploadImageAndCallback(
    imageByteArray: ByteArray,
    viewModel: MoocExamQuestionViewModel,
    callback: (String) -> Unit
) {
    // The target size is 256 * 1024 = 262144 bytes.
    imageByteArray.compressToSize(256 * 1024L, true).let {
        viewModel.client.uploadImage(it)
    }.let {
        if (!it.isSuccessFul()) return
        callback.invoke((it.data as UploadModel?)?.url ?: "")
    }
}
