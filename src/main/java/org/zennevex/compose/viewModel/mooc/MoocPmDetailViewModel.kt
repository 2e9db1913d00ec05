package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.decodeToImageBitmap
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.PrivateMsgDetailList
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.compressToSize
import org.zennevex.compose.utils.readAllBytes
import org.zennevex.compose.utils.showToast

class MoocPmDetailViewModel {
    suspend fun uploadImage(
        progressState: ProgressState,
        file: File,
        toaster: ToasterState,
        lazyListScope: CoroutineContext
    ) {
        withContext(uoocDispatchers.io) {
            progressState.show("图片发送中")
            val deferred = CompletableDeferred<ImageCache?>()

            // 上传放在单独的协程里执行，手动关闭（提前完成 deferred）时可以立即响应
            scope.launch {
                withContext(Dispatchers.IO) {
                    val bytes = file.readAllBytes()
                    println("Debug: 原始图片大小: ${bytes.size}, 文件大小: ${file.length()}")

                    // 处理HEIC格式转换
                    val convertedBytes = convertIfHeic(bytes)
                    println("Debug: HEIC转换后大小: ${convertedBytes.size}")


                    // The target size is 256 * 1024 = 262144 bytes.
                    val compressedBytes = convertedBytes.compressToSize(256 * 1024L, true)
                    println("Debug: 压缩后大小: ${compressedBytes.size}")

                    // An empty result must still complete the deferred with null, or the await
                    // below would never return and the progress indicator would stay up.
                    if (compressedBytes.isEmpty()) {
                        println("Debug: 警告！压缩后图片为空")
                        toaster.showToast("图片处理失败：压缩后为空")
                        deferred.complete(null)
                        return@withContext
                    }

                    // Skips the request entirely if the deferred was already completed before
                    // compression finished.
                    if (!deferred.isCompleted) {
                        // 没有被手动关闭才去请求，否则刚点关闭，请求结果又会被处理
                        val response = uoocClient.uploadImage(compressedBytes)
                        // The deferred may have been completed while the upload ran; dropping the
                        // response here keeps a dismissed send from still posting a message.
                        if (deferred.isCompleted) {
                            return@withContext
                        }
                        if (response.isSuccessFul()) {

                            val model = response.data
                            val data = model?.url.orEmpty()
                            // Width and height come from the compressed bytes, which are the bytes
                            // that were uploaded.
                            val bitmap = compressedBytes.decodeToImageBitmap()
                            deferred.complete(ImageCache(data, bitmap.width, bitmap.height))
                        } else {
                            toaster.showToast("图片发送失败",)
                            deferred.complete(null)
                        }
                    }

                }
            }


            // Suspends until the upload coroutine or an outside caller completes the deferred;
            // null means nothing is sent.
            val data = deferred.await()
            // Dismissed before the null check so the indicator closes on both failure and success.
            progressState.dismiss()
            if (data == null) {
                return@withContext
            }


            val content = """
                            <img 
                            src="${data.data}"
                             width="${data.width}" height="${data.height}" alt="聊天图片"
                            />
                        """.trimIndent()

            val uid = messageUser.value.cast<PrivateMsgDetailList.My>().toUid.toString()
            val response = uoocClient.sendPM(content, uid)

            if (!response.isSuccessFul()) {
                toaster.showToast("消息发送失败",)
            } else {
                val data = response.data
                if (data != null) {
                    // Index 0 is used because the list is held in reverse order, so the newest
                    // message goes first.
                    reverseMessageList.add(0, data)
                    // Scrolling runs in the caller-supplied context rather than on the IO
                    // dispatcher.
                    withContext(lazyListScope) {
                        lazyState.value.animateScrollToItem(0)
                    }
                }
            }
        }
    }
}
