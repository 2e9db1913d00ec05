/*
 * Holds the live sessions list for one course and opens a single live session through the
 * live-streaming manager. The Koin scope supplies the coroutine scope and client during
 * construction, so both are set before any method runs. refreshCourseFilter replaces the list with
 * the first page. loadMoreCourseFilter appends the next page only when the list ends on a full
 * page. All network work runs on the io dispatcher inside scope.launch.
 */
@file:OptIn(KoinInternalApi::class)

package org.zennevex.compose.viewModel.mooc

import org.koin.core.annotation.KoinInternalApi
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinScopeComponent
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.LiveListResp
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.showToast
import org.zennevex.plv.PlvManager

class MoocLiveViewModel : BasicViewModel() {
    /**
     * Read on the first access of cid or courseName, not during construction.
     */
    private val cidLazy: Lazy<String> = lazy { loadCid() }
    private val courseNameLazy: Lazy<String> = lazy { loadCourseName() }
    private val scope: CoroutineScope
    private val client: UoocClient

    init {
        @Suppress("All")
        val scope = if ((this as Any) is KoinScopeComponent) (this as KoinScopeComponent).scope else getKoin().scopeRegistry.rootScope

        // The local Koin scope shadows the field here; the field receives the CoroutineScope
        // resolved from it.
        this.scope = scope.get()
        this.client = scope.get()
    }

    val liveCourseList: SnapshotStateList<LiveListResp> = mutableStateListOf()

    private fun loadCid(): String {
        return requireString("cid")
    }

    private fun loadCourseName(): String {
        return requireString("courseName")
    }

    val cid: String get() = cidLazy.value
    val courseName: String get() = courseNameLazy.value

    override val haveStatusDivider: Boolean get() = true
    override val title: String get() = "直播"

    fun jumpToTorlevoLive(
        context: Context,
        state: ToasterState,
        liveId: Int,
        courseName: String
    ) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val resp = client.getTorlevoLiveInfo(liveId)
                // A failed response only shows its message; no login is tried.
                if (!resp.isSuccessFul) {
                    state.showToast(resp.msg)
                    return@withContext
                }

                val data = resp.data

                if (data == null) {
                    state.showToast("直播信息获取失败")
                    return@withContext
                }

                val uid = data.uid
                val code = data.code
                val studentIdString = data.studentId.toString()
                val studentName = data.studentName
                val studentPic = data.studentPic

                // The login takes the app id and secret from the client's environment plus the
                // student fields read above, and returns a success flag with an error text.
                val (result, error) = PlvManager.getInstance().login(
                    context,
                    client.environment.plvEnvironmental.appId,
                    client.environment.plvEnvironmental.appSecret,
                    uid,
                    code,
                    studentIdString,
                    studentName,
                    studentPic
                )

                if (!result)
                    state.showToast(error)
            }
        }
    }

    fun loadMoreCourseFilter(state: UltraSwipeRefreshState) {
        // Pages hold 15 entries; only a full last page means more may follow
        if (liveCourseList.isNotEmpty() && liveCourseList.size % 15 == 0) {
            // With 30 entries the next page is 3; with 31 entries, or none, no request is made.
            val page = liveCourseList.size / 15 + 1
            // Keeps a second load from starting while one is still running.
            if (!state.isLoading) {
                state.isLoading = true
                scope.launch {
                    withContext(uoocDispatchers.io) {
                        val resp = client.getLiveCourseList(cid, page)
                        // Cleared before the result is checked, so a failed response also allows
                        // another attempt and leaves the list unchanged.
                        state.isLoading = false
                        if (resp.isSuccessFul) {
                            liveCourseList.addAll(resp.data ?: emptyList())
                        }
                    }
                }
            }
        }
    }

    override fun prepare() {}

    fun refreshCourseFilter(state: UltraSwipeRefreshState) {
        state.isRefreshing = true
        scope.launch {
            withContext(uoocDispatchers.io) {
                // No page is passed here, so the client's default page is fetched.
                val resp = client.getLiveCourseList(cid)
                state.isRefreshing = false
                if (resp.isSuccessFul) {
                    val list = resp.data ?: emptyList()
                    // Clearing then adding replaces the whole list; null data leaves it empty, and
                    // a failed response keeps the old entries.
                    liveCourseList.clear()
                    liveCourseList.addAll(list)
                }
            }
        }
    }

}
