package org.zennevex.compose.viewModel.home

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import org.zennevex.compose.component.BasicTabViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.TodoTask
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.TabViewModel
import org.zennevex.plv.PlvManager

class TaskViewModel : BasicTabViewModel() {

    internal val rootModel: TabViewModel by inject()

    /**
     * Held in Compose state, so readers recompose when it changes; starts at 0.
     */
    internal var index: Int by mutableStateOf(0)

    private val scope: CoroutineScope = get()

    private val client: UoocClient = get()

    /**
     * A snapshot state list, so the UI sees `clear` and `addAll`; a failed fetch leaves its
     * previous contents in place.
     */
    val todoTaskList = mutableStateListOf<TodoTask>()

    fun jumpToTorlevoLive(
        context: Context,
        state: ToasterState,
        id: Int,
        courseName: String
    ) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.getTorlevoLiveInfo(id)
                if (response.isSuccessFul()) {
                    val data = response.data
                    if (data != null) {
                        val channelId = data.uid
                        val verifyCode = data.code
                        val viewerId = data.studentId.toString()
                        val viewerName = data.studentName
                        val viewerAvatar = data.studentPic
                        // The login returns an ok flag and a message; only a failed login shows
                        // the message, and success gives no toast here.
                        val (ok, msg) = PlvManager.instance.login(
                            context,
                            client.environment.plvEnvironmental.appId,
                            client.environment.plvEnvironmental.appSecret,
                            channelId,
                            verifyCode,
                            viewerId,
                            viewerName,
                            viewerAvatar
                        )
                        if (!ok) {
                            state.showToast(msg)
                        }
                        return@withContext
                    } else state.showToast("直播信息获取失败")
                } else state.showToast(response.msg)
            }
        }
    }

    override fun prepare() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.getTodoTask()
                if (response.isSuccessFul()) {
                    // A successful response with null data counts as no tasks, so the list is
                    // emptied rather than left stale.
                    val data = response.data ?: emptyList()
                    todoTaskList.clear()
                    todoTaskList.addAll(data)
                }
            }
        }
    }
}
