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


    val dialogId: String get() = dialogIdLazy.value
    val sender: String get() = senderLazy.value

    override val haveStatusDivider: Boolean get() = true
    /**
     * An empty sender falls back to the fixed title.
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
        // A further page is requested only when the list holds a non-zero multiple of 15 messages.
        // A shorter last page means nothing more is left to load.
        if (reverseMessageList.isEmpty() || reverseMessageList.size % 15 != 0) return
        // Pages start at 1, so 30 loaded messages request page 3.
        val page = reverseMessageList.size / 15 + 1
        // A load that is already running blocks a second request for the same page.
        if (refreshState.isRefreshing)
            return
        refreshState.isRefreshing = true
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response =
                    client.getPMDetailMessages(dialogId, page = page)
                // The spinner is cleared before the success check, so a failed request also stops
                // it.
                refreshState.isRefreshing = false
                if (!response.isSuccessFul()) return@withContext
                val pmList = response.data?.data?.data.orEmpty()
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

            // The placeholder user is replaced only once, and it is kept when the response carries
            // no "my" data.
            if (messageUser.value.isFakeMsg()) {
                messageUser.value = response.data?.my ?: messageUser.value
            }

            // Refresh replaces the whole list with the first page instead of merging into it.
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
                val content = """
                            <p>${textFieldValue.value.text}</p> 
                        """.trimIndent()
                val toUid = messageUser.value.toUid.toString()
                val res = client.sendPM(content, toUid)
                if (!res.isSuccessFul()) {
                    toaster.showToast("消息发送失败")
                    return@withContext
                }

                // 数据清理
                textFieldValue.value = TextFieldValue("")
                res.data?.also {
                    // The list is kept newest first, so a sent message goes to index 0, which is
                    // then scrolled into view.
                    reverseMessageList.add(0, it)
                    // The scroll animation runs in the caller's composition context rather than on
                    // the IO dispatcher.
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
        // Only the first 8 bytes are decoded, and a file shorter than that throws. A buffer whose
        // header matches neither marker is returned unchanged.
        val header = decodeToString(0, 8)
        if (heicTypes.any { header.contains(it) }) {
            return convertToJpg()
        }
        return this
    }

}
