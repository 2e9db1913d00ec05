/*
 * Keeps the state behind the user's own tab: a page index and the certification flag, status code
 * and badge text, each in Compose state. prepare starts a user-info refresh through rootModel on
 * the IO dispatcher and, once only, a collector that re-derives the certification fields whenever
 * rootModel.info changes. updateAuthInfo is the one place where those fields are computed from an
 * Info, and a successful refresh also runs it.
 */
package org.zennevex.compose.viewModel.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import org.zennevex.compose.component.BasicTabViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.Info
import org.zennevex.compose.viewModel.TabViewModel

class MineViewModel : BasicTabViewModel() {
    val rootModel: TabViewModel by inject()
    private val index: MutableState<Int> = mutableStateOf(0)
    private val authed: MutableState<Boolean> = mutableStateOf(false)
    private val authStatus: MutableState<Int> = mutableStateOf(-1)
    private val authDescription: MutableState<String> = mutableStateOf("未认证")
    /**
     * A new refresh cancels the job held here before launching. infoJob stays set after the first
     * prepare, so later calls start no second collector.
     */
    private var refreshJob: Job? = null
    private var infoJob: Job? = null
    private val scope = get<CoroutineScope>()
    override val hasTopBar: Boolean
        get() = true


    fun setIndex(index: Int) {
        this.index.value = index
    }

    fun getIndex() = this.index.value

    override fun prepare() {
        refreshCourseFilter()
        // The tab is built before anyone signs in: the certification badge follows the user's info
        // as it changes (a log-in, a submitted certification) rather than only this first load.
        if (infoJob == null) {
            infoJob = scope.launch {
                // Nulls are dropped, and an Info equal to the previous one is skipped, so
                // updateAuthInfo runs only for a new non-null value.
                snapshotFlow { rootModel.info.value }
                    .filterNotNull()
                    .distinctUntilChanged()
                    .collect { updateAuthInfo(it) }
            }
        }
    }

    fun getAuthDescription(): String {
        return authDescription.value
    }

    fun getAuthStatus(): Int {
        return authStatus.value
    }

    fun refreshCourseFilter(state: UltraSwipeRefreshState? = null) {
        // The indicator is cleared once the refresh succeeds or fails.
        state?.isRefreshing = true
        refreshJob?.cancel()
        this.refreshJob = scope.launch {
            // Either callback clears the swipe indicator: the success path in onRefreshSuccess,
            // the error path in the lambda.
            withContext(uoocDispatchers.io) {
                rootModel.refreshUserInfo(
                    { onRefreshSuccess(state) },
                    { onRefreshError(it); state?.isRefreshing = false }
                )
            }
        }
    }

    fun updateAuthInfo(info: Info) {
        setAuth(info.isIdentify)
        // Identity type 10 is the student certification
        val student = info.identiInfo.firstOrNull {
            it.identify.toIntOrNull() == 10
        }
        setAuthStatus(student?.status?.toIntOrNull() ?: -1)
        println(
            "authStatus::" + getAuthStatus() + "  isAuth::" + this.isAuth() + "  student::" + student?.identify
        )
        // Any status code not listed here falls to the else branch.
        setAuthDescription(
            when (this.getAuthStatus()) {
                10 -> "已认证"
                40 -> "审核不通过"
                20 -> "冻结"
                50 -> "取消认证"
                -1 -> "未认证"
                else -> "审核中"
            }
        )
    }

    fun isAuth(): Boolean {
        return this.authed.value
    }

    fun setAuth(isAuth: Boolean) {
        this.authed.value = isAuth
    }

    fun setAuthDescription(description: String) {
        this.authDescription.value = description
    }

    fun setAuthStatus(status: Int) {
        this.authStatus.value = status
    }

    private fun onRefreshSuccess(state: UltraSwipeRefreshState?) {
        println("authStatus::" + " refreshUserInfo::" + this)
        // If info is still null, the badge keeps its old values, but the indicator is cleared
        // anyway.
        rootModel.info.value?.let { this.updateAuthInfo(it) }
        state?.isRefreshing = false
    }

    private fun onRefreshError(message: String) {
        // Only logs. Resetting the indicator is left to the caller's error lambda.
        println("error::" + message + " " + this)

    }
}
