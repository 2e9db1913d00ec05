/*
 * Shows a progress indicator, starts the upload in model.scope on Dispatchers.IO, and waits on a
 * deferred for its URL.
 */
package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.ui.ProgressState

// 上传图片并处理进度
internal suspend fun uploadImageWithProgress(progress: ProgressState, model: CertificationIDCardViewModel, file: File, toaster: ToasterState) {
  progress.show("图片发送中")
  val deferred = CompletableDeferred<String?>()

  // 启动协程处理上传
  model.scope.launch {
    withContext(Dispatchers.IO) {
      compressAndUploadImage(file, model, deferred, toaster)
    }
  }

  val url = deferred.await()
  progress.dismiss()
  // Null means the upload failed, so the card image keeps its previous value.
  if (url != null) {
    model.imageCard.value = url
  }
}
