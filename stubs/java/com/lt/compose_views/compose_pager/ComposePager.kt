// Stand-in for the pager of the ComposeViews library (com.lt.compose_views), which Maven Central
// does not serve. Built on Compose's HorizontalPager, with the members the app calls.
package com.lt.compose_views.compose_pager

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * The selected page of a ComposePager: currSelectIndexState follows the page on screen, and
 * animateScrollToPage moves the pager. pageIndex / setPageIndex / setPageIndexWithAnimate ask the
 * pager to move from code that is not suspending; the pager carries the request out.
 */
@Stable
class ComposePagerState {
    val currSelectIndexState: MutableState<Int> = mutableStateOf(0)

    internal var pagerState: PagerState? by mutableStateOf(null)

    /** A move asked for from plain code: the page and whether to animate. */
    internal var request: Pair<Int, Boolean>? by mutableStateOf(null)

    fun getCurrSelectIndex(): Int = currSelectIndexState.value

    /** The selected page, in the property form some callers use. */
    val currSelectIndex: Int
        @JvmName("currSelectIndexValue") get() = currSelectIndexState.value

    /** The state behind the selected page, in the call form some callers use. */
    @JvmName("currSelectIndexStateOf")
    fun getCurrSelectIndexState(): MutableState<Int> = currSelectIndexState

    /** The selected page; setting it moves the pager there without animation. */
    var pageIndex: Int
        get() = currSelectIndexState.value
        set(value) = setPageIndex(value)

    @JvmName("requestPageIndex")
    fun setPageIndex(index: Int) {
        if (pagerState == null) currSelectIndexState.value = index
        request = index to false
    }

    fun setPageIndexWithAnimate(index: Int) {
        if (pagerState == null) currSelectIndexState.value = index
        request = index to true
    }

    /** The selected page, as a flow. */
    fun createCurrSelectIndexFlow(): Flow<Int> = snapshotFlow { currSelectIndexState.value }.distinctUntilChanged()

    /**
     * How far the pages are moved off the selected one, in pages: selected index plus this is
     * the position of the pager.
     */
    fun createChildOffsetPercentFlow(): Flow<Float> =
        snapshotFlow {
            val pager = pagerState
            if (pager == null) 0f
            else pager.currentPage + pager.currentPageOffsetFraction - currSelectIndexState.value
        }.distinctUntilChanged()

    suspend fun animateScrollToPage(page: Int) {
        val pager = pagerState
        if (pager == null) currSelectIndexState.value = page else pager.animateScrollToPage(page)
    }

    suspend fun scrollToPage(page: Int) {
        val pager = pagerState
        if (pager == null) currSelectIndexState.value = page else pager.scrollToPage(page)
    }
}

@Composable
fun rememberComposePagerState(): ComposePagerState = remember { ComposePagerState() }

/** What a page's content knows: its own index. */
class ComposePagerScope(val index: Int)

/**
 * Pages side by side, one on screen. With userEnable false only the state moves it; reuseCount
 * (or pageCache) is how many pages stay composed (the one shown and the ones beside it).
 */
@Composable
fun ComposePager(
    pageCount: Int,
    modifier: Modifier = Modifier,
    composePagerState: ComposePagerState = rememberComposePagerState(),
    userEnable: Boolean = true,
    reuseCount: Int = 1,
    pageCache: Int = reuseCount,
    pageContent: @Composable ComposePagerScope.() -> Unit,
) {
    val pager = rememberPagerState(initialPage = composePagerState.currSelectIndexState.value) { pageCount }
    SideEffect { composePagerState.pagerState = pager }
    LaunchedEffect(pager) {
        // The selected page changes once a move has settled, not for each page passed on the way.
        snapshotFlow { pager.settledPage }.collect { composePagerState.currSelectIndexState.value = it }
    }
    LaunchedEffect(pager) {
        snapshotFlow { composePagerState.request }.filterNotNull().collect { (page, animate) ->
            composePagerState.request = null
            val target = page.coerceIn(0, (pageCount - 1).coerceAtLeast(0))
            if (animate) pager.animateScrollToPage(target) else pager.scrollToPage(target)
        }
    }
    HorizontalPager(
        state = pager,
        modifier = modifier,
        userScrollEnabled = userEnable,
        beyondViewportPageCount = (maxOf(reuseCount, pageCache) - 1).coerceIn(0, (pageCount - 1).coerceAtLeast(0)),
    ) { page ->
        ComposePagerScope(page).pageContent()
    }
}
