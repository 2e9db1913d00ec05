package org.zennevex.compose.viewModel.home.notification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.home.notification.MessageListScreen
import org.zennevex.compose.utils.showToast
import com.dokar.sonner.ToasterState

/**
 * 消息中心 (notification_center) VM: one message list page per category
 * (MessageListViewModel.titles), the selected page, and the pages' models by title once they
 * have shown (childViewModels).
 */
@ModuleAssemble(type = AssembleType.Factory)
class NotificationCenterViewModel : BasicViewModel() {

    private val client: UoocClient = get()

    private val scope: CoroutineScope = get()

    val categorySelected: MutableState<Int> = mutableStateOf(0)

    /** The pages, one MessageListScreen per category. */
    val categoryList: SnapshotStateList<BasicScreen<*>> = mutableStateListOf<BasicScreen<*>>().apply {
        MessageListViewModel.titles.indices.forEach { i ->
            val model = get<MessageListViewModel>()
            model.injectSavedStateHandle(SavedStateHandle())
            model.index = i
            model.embedded = true
            add(MessageListScreen().apply { injectViewModel(model) })
        }
    }

    /** Title and model of each page that has been shown. */
    val childViewModels: SnapshotStateList<Pair<String, BasicViewModel>> = mutableStateListOf()

    override val title: String
        get() = "消息中心"

    override val haveStatusDivider: Boolean
        get() = true

    /**
     * 全部已读: the server marks everything read, then every page reloads.
     */
    fun clearUnread(toaster: ToasterState? = null) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.clearUnread()
                if (!response.isSuccessFul()) {
                    toaster?.showToast(response.msg)
                    return@withContext
                }
                categoryList.forEach { screen ->
                    (screen.model as? MessageListViewModel)?.refreshCourseFilter(null)
                }
            }
        }
    }
}
