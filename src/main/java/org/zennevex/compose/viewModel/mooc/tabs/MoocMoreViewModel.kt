/*
 * Backs the course page's "More" tab, with entries for live classes, notes and private messages.
 * prepare runs one coroutine that first fetches the course's live sessions and then, except for
 * social open courses, the unread private-message count. It writes the results into the first and
 * third entries and into the two counters. getCourseDialogId looks up the message dialog with the
 * course teacher and passes it to the caller's callback.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicStatelessViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.CourseDialogResp
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_more_dm
import org.zennevex.compose.resources.ic_more_living
import org.zennevex.compose.resources.ic_more_note
import org.zennevex.compose.utils.showToast

/**
 * 课程首页“更多”页：直播、笔记、私信三个入口
 * 列表顺序即点击时的分支序号：0 直播，1 笔记，2 私信
 */
class MoocMoreViewModel : BasicStatelessViewModel() {
    private val client: UoocClient = get()

    val cid: Int by lazy { requireInt("cid") }
    /**
     * Read lazily from the arguments, with false passed as the fallback.
     */
    val socialOpenCourse: Boolean by lazy { requireBoolean("socialOpenCourse", false) }

    /**
     * The order matters, because prepare writes to index 0 for live classes and index 2 for
     * private messages.
     */
    val moreList = mutableStateListOf(
        MoocMoreItem("直播", Res.drawable.ic_more_living),
        MoocMoreItem("笔记", Res.drawable.ic_more_note),
        MoocMoreItem("私信", Res.drawable.ic_more_dm),
    )

    /** 正在直播的场次，用于“更多”标签的红点 */
    val redDotCount = mutableIntStateOf(0)

    /** 未读私信数 */
    val pmRedDotCount = mutableIntStateOf(0)

    override val title: String
        get() = "更多"

    override fun prepare() {
        super.prepare()
        viewModelScope.launch {
            val lives = withContext(uoocDispatchers.io) { client.getLiveCourseList(cid.toString()) }
            // If the call fails, the live entry and both live counters keep their previous values.
            if (lives.isSuccessFul()) {
                val list = lives.data.orEmpty()
                // The live entry is shown only when the course has at least one session. The badge
                // counts only the sessions live now, so 3 sessions with 1 live gives 1.
                moreList[0].showLiveEntry.value = list.isNotEmpty()
                redDotCount.value = list.count { it.isLiving }
                moreList[0].readCount.value = redDotCount.value
            }
            // Social open courses skip the unread request, so pmRedDotCount stays 0 and the third
            // entry gets no badge.
            if (!socialOpenCourse) {
                val unread = withContext(uoocDispatchers.io) { client.getUnreadCount() }
                if (unread.isSuccessFul()) {
                    // A successful response with no data counts as 0 unread.
                    pmRedDotCount.value = unread.data?.count ?: 0
                    moreList[2].readCount.value = pmRedDotCount.value
                }
            }
        }
    }

    /**
     * 查询与本课程教师的私信会话，成功后回调；失败时提示
     */
    fun getCourseDialogId(toaster: ToasterState, onResult: (CourseDialogResp) -> Unit) {
        viewModelScope.launch {
            val response = withContext(uoocDispatchers.io) { client.getCourseDialogId(cid.toString()) }
            val data = response.data
            // The callback runs only when the call succeeds and returns data. Otherwise the
            // server's message is shown, and it runs on viewModelScope's main dispatcher after the
            // IO call returns.
            if (response.isSuccessFul() && data != null) {
                onResult(data)
            } else {
                toaster.showToast(response.msg)
            }
        }
    }
}
