package org.zennevex.compose.viewModel.home.notification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.network.client.UoocClient

/**
 * 消息列表 (message_list) VM: one category of the notification center, chosen by [index]
 * (see [titles]); 4 is the private messages.
 */
@ModuleAssemble(type = AssembleType.Factory)
class MessageListViewModel : BasicViewModel() {

    internal val client: UoocClient = get()

    private val scope: CoroutineScope = get()

    /** Guards messageList while a load replaces it. */
    internal val lock = Mutex()

    /** The category; read from the route parameter "index" when opened by route. */
    var index: Int = 0

    val messageList: SnapshotStateList<MessageItem> = mutableStateListOf()

    /** Unread rows of this category. */
    val dotShowing: MutableState<Int> = mutableStateOf(0)

    /** Rows that came from the last load; only those are tinted while unread. */
    val itemSize: Int
        get() = messageList.size

    /** Private messages open the dialog page instead of a web page. */
    val pm: Boolean
        get() = index == 4

    override val title: String
        get() = titles.getOrElse(index) { titles[0] }

    /** Set when the list is a page of the notification center, which draws the top bar. */
    var embedded: Boolean = false

    override val hasTopBar: Boolean
        get() = !embedded

    override fun onSavedStateHandleReady() {
        getSavedStateValue<Any>("index")?.toString()?.toIntOrNull()?.let { index = it }
    }

    override fun prepare() {
        refreshCourseFilter(null)
    }

    fun refreshCourseFilter(state: UltraSwipeRefreshState?) {
        state?.isRefreshing = true
        scope.launch {
            withContext(uoocDispatchers.io) {
                try {
                    loadCourseFilterMessages(state)
                } finally {
                    state?.isRefreshing = false
                }
            }
        }
    }

    /**
     * The lists are loaded whole on refresh; pulling past the end loads them again, so a message
     * that arrived meanwhile shows up.
     */
    fun loadMoreCourseFilter(state: UltraSwipeRefreshState?) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                try {
                    loadCourseFilterMessages(null)
                } finally {
                    state?.isLoading = false
                }
            }
        }
    }

    /** Marks [item] read on the server (private messages) and in the list. */
    fun markRead(item: MessageItem) {
        item.unReadState.value = false
        dotShowing.value = messageList.count { it.unread }
        if (pm) {
            scope.launch {
                withContext(uoocDispatchers.io) { client.readPM(item.id) }
            }
        }
    }

    companion object {
        val titles: List<String> = listOf("课程消息", "平台公告", "系统消息", "评论回复", "私信")
    }
}
