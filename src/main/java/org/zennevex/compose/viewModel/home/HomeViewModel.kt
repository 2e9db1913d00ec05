package org.zennevex.compose.viewModel.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.BasicTabViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.viewModel.TabViewModel

/**
 * 首页 (home_tab) VM
 *
 * Holds the home pages shown in the pager under the search bar (categoryList, one screen per
 * page, see [homeScreenOf]), the selected page, the measured height of the search bar and tab
 * strip, and the unread count behind the red dot of the notification icon.
 */
@ModuleAssemble(type = AssembleType.Factory)
class HomeViewModel : BasicTabViewModel() {

    val rootModel: TabViewModel by inject()

    private val scope: CoroutineScope = get()

    private val client: UoocClient = get()

    /**
     * The position of the home tab in the bottom navigation.
     */
    var index: Int = 0

    /**
     * Set by the tab option; called with the selected bottom index so the icon follows it.
     */
    var isSelectedChange: (Int) -> Unit = {}

    /**
     * The home pages, in pager order; only pages whose screen is in the build are listed.
     */
    val categoryList: SnapshotStateList<BasicScreen<*>> =
        mutableStateListOf<BasicScreen<*>>().apply { addAll(homePaths.mapNotNull { homeScreenOf(it) }) }

    val categorySelected: MutableState<Int> = mutableStateOf(0)

    /**
     * Height of the search bar and tab strip, measured by the screen and read by the pages.
     */
    val heightMeasure: MutableState<Dp> = createHeightMeasureState()

    /**
     * Unread messages; the notification icon shows a dot from 1 on.
     */
    val dotShowing: MutableState<Int> = mutableStateOf(0)

    override val title: String
        get() = "首页"

    override fun prepare() {
        refreshUnread()
    }

    /**
     * The unread count is only asked for a logged-in user.
     */
    fun refreshUnread() {
        if (!rootModel.isLogin()) {
            dotShowing.value = 0
            return
        }
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.getUnreadCount()
                if (response.isSuccessFul()) {
                    dotShowing.value = response.data?.count ?: 0
                }
            }
        }
    }

    /**
     * Runs [block] (a navigation) with the page transition animation off, and turns it back on
     * after [millis].
     */
    fun animationTransitionDisable(millis: Long, block: () -> Unit) {
        animationTransitionDisabled = true
        block()
        scope.launch {
            delay(millis)
            animationTransitionDisabled = false
        }
    }

    companion object {
        /**
         * The home pages by route path, in pager order.
         */
        val homePaths: List<String> = listOf("home_mooc", "home_recommend", "home_degree", "home_certificate")
    }
}
