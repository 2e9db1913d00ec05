/*
 * Compresses the file's prepared bytes toward 256 KB, uploads them and completes the deferred with
 * the URL, or with null after a failure toast; it stops early if the deferred is already
 * completed.
 */
package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import org.zennevex.compose.utils.compressToSize
import org.zennevex.compose.utils.readAllBytes
import org.zennevex.compose.utils.showToast

// 压缩和上传图片
internal suspend fun compressAndUploadImage(file: File, model: CertificationIDCardViewModel, deferred: CompletableDeferred<String?>, toaster: ToasterState) {
  val raw = file.readAllBytes()
  // 256KB
  val targetSize = 256 * 1024L
  // 转换并压缩图片
  val compressedFile = model.prepareImageBytes(raw).compressToSize(targetSize, true)

  // 检查是否已完成
  if (deferred.isCompleted) return

  // 上传图片
  val res = model.uoocClient.uploadImage(compressedFile)

  // 再次检查是否已完成
  if (deferred.isCompleted) return

  if (res.isSuccessFul()) {
    // A success without data gives an empty string, not null, so the caller still stores it.
    val url = res.data?.url ?: ""
    println("url = $url")
    deferred.complete(url)
  } else {
    toaster.showToast("图片发送失败")
    deferred.complete(null)
  }
}
