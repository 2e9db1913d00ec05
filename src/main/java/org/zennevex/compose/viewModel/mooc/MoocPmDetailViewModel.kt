/*
 * Holds the state of one private-message conversation screen: the message list, the input text,
 * the reader's own user record, a scroll state and a map of measured sizes. Refreshing replaces
 * the list with the first page and fills the user record once, while loading more appends further
 * pages of 15. Sending text or an image posts HTML content to the recipient taken from the user
 * record, inserts the returned message at index 0 and scrolls there on a context supplied by the
 * caller. Requests run on the injected scope, mostly under the IO dispatcher, and the recipient is
 * only known after a successful refresh has replaced the placeholder user.
 */
package org.zennevex.compose.viewModel.mooc

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.PrivateMsgDetailList
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.convertToJpg
import org.zennevex.compose.utils.showToast
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import org.jetbrains.compose.resources.decodeToImageBitmap
import org.zennevex.compose.utils.compressToSize
import org.zennevex.compose.utils.readAllBytes

class MoocPmDetailViewModel : BasicViewModel() {
    private var hasMoreMessages = false

    /**
     * 主要是用于接收 消息列表的滚动事件
     */
    val lazyState = mutableStateOf(LazyListState())

    /**
     * 发送方
     */
    private val senderLazy = lazy { requireString("sender") }

    /**
     * 当前会话id
     */
    private val dialogIdLazy = lazy { requireString("dialogId") }


    /**
     * 状态变量，用于保存和更新输入框中的文本内容
     */
    val textFieldValue = mutableStateOf(TextFieldValue(""))

    /**
     * 依赖注入的协程作用域
     */
    private val scope: CoroutineScope = get()

    /**
     * 获取依赖注入的客户端实例
     */
    private val client: UoocClient = get()

    /**
     * 反转消息列表（实际上正确排序）
     */
    val reverseMessageList = mutableStateListOf<PrivateMsgDetailList.DataMsg>()

    /**
     * 记录我的信息
     */
    val messageUser = mutableStateOf(PrivateMsgDetailList.My(isFakeMsg = true))

    /**
     * lazy backedUp img size
     */
    val measuredSizeMap = mutableStateMapOf<String, Size>()


    /**
     * Both values are resolved through the lazy holders on first read and then reused for the life
     * of this instance.
     */
    val dialogId: String get() = dialogIdLazy.value
    val sender: String get() = senderLazy.value

    override val haveStatusDivider: Boolean get() = true
    /**
     * An empty sender falls back to the fixed default title.
     */
    override val title: String get() = sender.ifEmpty { "私信详情" }

    override fun prepare() {
        // 暂时什么都不用做
    }

    /**
     * 加载更多消息，每页15条
     *
     * @param refreshState
     */
    fun loadMoreCourseFilter(refreshState: UltraSwipeRefreshState) {
        // The next page is derived from the list length: 30 loaded messages give page 30 / 15 + 1
        // = 3, while an empty list or a length like 31 (after a sent message was inserted) stops
        // loading.
        if (reverseMessageList.isEmpty() || reverseMessageList.size % 15 != 0) return
        val page = reverseMessageList.size / 15 + 1
        if (refreshState.isRefreshing)
            return
        // The flag is raised before launching, so a second call is rejected by the check above
        // until the response clears it.
        refreshState.isRefreshing = true
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response =
                    client.getPMDetailMessages(dialogId, page = page)
                // Cleared before the success check, so a failed request still ends the refresh
                // indicator.
                refreshState.isRefreshing = false
                if (!response.isSuccessFul()) return@withContext
                val pmList = response.data?.data?.data.orEmpty()
                // Index 0 holds the newest message, so older pages go at the tail.
                reverseMessageList += pmList
            }
        }
    }

    /**
     * 刷新消息列表
     *
     * @param refreshState
     */
    fun refreshCourseFilter(refreshState: UltraSwipeRefreshState) {
        refreshState.isRefreshing = true
        scope.launch {
            val response =
                client.getPMDetailMessages(dialogId)
            refreshState.isRefreshing = false
            if (!response.isSuccessFul()) return@launch
            val pmList = response.data?.data?.data.orEmpty()

            // The placeholder is replaced only once; later refreshes keep the stored record, and a
            // response without it leaves the placeholder in place.
            if (messageUser.value.isFakeMsg()) {
                messageUser.value = response.data?.my ?: messageUser.value
            }

            // Clearing first makes a refresh replace any paged-in messages with page one only.
            reverseMessageList.clear()
            reverseMessageList += pmList

        }
    }

    /**
     * 发送消息
     */
    fun sendMessage(toaster: ToasterState, compositionCoroutine: CoroutineContext) {
        // 处理消息发送逻辑
        scope.launch {
            withContext(uoocDispatchers.io) {
                // The raw input text is wrapped in a paragraph element; trimIndent strips the
                // shared leading indentation of the literal.
                val content = """
                            <p>${textFieldValue.value.text}</p> 
                        """.trimIndent()
                val toUid = messageUser.value.toUid.toString()
                val res = client.sendPM(content, toUid)
                // On failure the input is not cleared, so the text stays in the field.
                if (!res.isSuccessFul()) {
                    toaster.showToast("消息发送失败")
                    return@withContext
                }

                // 数据清理
                textFieldValue.value = TextFieldValue("")
                // The returned message becomes index 0, and the suspending scroll runs on the
                // caller's context rather than on IO.
                res.data?.also {
                    reverseMessageList.add(0, it)
                    withContext(compositionCoroutine) {
                        lazyState.value.animateScrollToItem(0)
                    }
                }
            }
        }
    }

    fun uploadImage(
        image: File,
        progressive: ProgressState,
        toaster: ToasterState,
        compositionCoroutine: CoroutineContext
    ) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                image.readBytes().convertHeicToJpgIfNeeded()
            }
        }
    }

    private fun ByteArray.convertHeicToJpgIfNeeded(): ByteArray {
        // 不需要过多判断，目前只需要把heic转换为jpg即可
        val heicTypes = listOf("ftypheic", "ftypheix")
        // At most the first 12 bytes are decoded, where the brand follows "ftyp". A buffer whose
        // header matches neither marker is returned unchanged.
        val header = decodeToString(0, minOf(12, size))
        if (heicTypes.any { header.contains(it) }) {
            return convertToJpg(this)
        }
        return this
    }

    /**
     * Shows progress, then waits on a CompletableDeferred that a separate upload coroutine
     * completes with the image URL and size, or with null on any failure; only a non-null result
     * is sent as a message.
     */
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
                    val convertedBytes = bytes.convertHeicToJpgIfNeeded()
                    println("Debug: HEIC转换后大小: ${convertedBytes.size}")


                    // The limit is 256 * 1024 = 262,144 bytes.
                    val compressedBytes = convertedBytes.compressToSize(256 * 1024L, true)
                    println("Debug: 压缩后大小: ${compressedBytes.size}")

                    // Completing with null here matters: otherwise the await below would never
                    // return and the progress would stay shown.
                    if (compressedBytes.isEmpty()) {
                        println("Debug: 警告！压缩后图片为空")
                        toaster.showToast("图片处理失败：压缩后为空")
                        deferred.complete(null)
                        return@withContext
                    }

                    // The deferred is checked before and again after the request, so a result is
                    // not applied once the deferred is already complete.
                    if (!deferred.isCompleted) {
                        // 没有被手动关闭才去请求，否则刚点关闭，请求结果又会被处理
                        val response = client.uploadImage(compressedBytes)
                        if (deferred.isCompleted) {
                            return@withContext
                        }
                        if (response.isSuccessFul()) {

                            val model = response.data
                            val data = model?.url.orEmpty()
                            // Width and height come from decoding the compressed bytes, so they
                            // describe the uploaded image rather than the original file; a missing
                            // response model yields an empty URL.
                            val bitmap = compressedBytes.decodeToImageBitmap()
                            deferred.complete(ImageCache(data, bitmap.width.toFloat(), bitmap.height.toFloat()))
                        } else {
                            toaster.showToast("图片发送失败",)
                            deferred.complete(null)
                        }
                    }

                }
            }


            // Suspends until one of the completion paths above runs; progress is then dismissed
            // whatever the outcome.
            val data = deferred.await()
            progressState.dismiss()
            if (data == null) {
                return@withContext
            }


            // The dimensions are floats, so a 640 by 480 bitmap yields width="640.0"
            // height="480.0" in the tag.
            val content = """
                            <img 
                            src="${data.data}"
                             width="${data.width}" height="${data.height}" alt="聊天图片"
                            />
                        """.trimIndent()

            // Uses the same recipient as text sending, which is the placeholder's value until a
            // refresh has filled the user record.
            val uid = messageUser.value.toUid.toString()
            val response = client.sendPM(content, uid)

            if (!response.isSuccessFul()) {
                toaster.showToast("消息发送失败",)
            } else {
                val data = response.data
                if (data != null) {
                    reverseMessageList.add(0, data)
                    withContext(lazyListScope) {
                        lazyState.value.animateScrollToItem(0)
                    }
                }
            }
        }
    }
}
