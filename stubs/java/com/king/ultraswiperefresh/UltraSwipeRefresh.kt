// Stand-in for the UltraSwipeRefresh library (com.king.ultraswiperefresh), which Maven Central
// does not serve. A pull-to-refresh / pull-to-load-more container over Compose nested scrolling,
// with the members the app calls.
package com.king.ultraswiperefresh

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/** How the content moves while an indicator is pulled out. */
enum class NestedScrollMode { Translate, FixedBehind, FixedFront }

/**
 * The state of one refresh container: [isRefreshing] while the header's work runs, [isLoading]
 * while the footer's runs. Setting either to false slides its indicator back.
 */
@Stable
class UltraSwipeRefreshState(isRefreshing: Boolean = false, isLoading: Boolean = false) {
    var isRefreshing: Boolean by mutableStateOf(isRefreshing)
    var isLoading: Boolean by mutableStateOf(isLoading)

    /** Current offset of the content in px: positive while the header shows, negative for the footer. */
    var indicatorOffset: Float by mutableFloatStateOf(0f)
        internal set

    /** How far the indicator has been pulled relative to the trigger distance (0..), for the indicators. */
    var pullFraction: Float by mutableFloatStateOf(0f)
        internal set

    internal val animatable = Animatable(0f)
}

@Composable
fun rememberUltraSwipeRefreshState(): UltraSwipeRefreshState = remember { UltraSwipeRefreshState() }

/** The form that takes the two flags instead of a state. */
@Composable
fun UltraSwipeRefresh(
    isRefreshing: Boolean,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    headerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    footerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    refreshEnabled: Boolean = true,
    loadMoreEnabled: Boolean = true,
    headerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = { },
    footerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = { },
    content: @Composable () -> Unit,
) {
    val state = rememberUltraSwipeRefreshState()
    state.isRefreshing = isRefreshing
    state.isLoading = isLoading
    UltraSwipeRefresh(
        state, onRefresh, onLoadMore, modifier, headerScrollMode, footerScrollMode,
        refreshEnabled, loadMoreEnabled, headerIndicator = headerIndicator,
        footerIndicator = footerIndicator, content = content
    )
}

@Composable
fun UltraSwipeRefresh(
    state: UltraSwipeRefreshState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    headerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    footerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    refreshEnabled: Boolean = true,
    loadMoreEnabled: Boolean = true,
    headerMaxOffsetRate: Float = 2f,
    footerMaxOffsetRate: Float = 2f,
    headerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = { },
    footerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = { },
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    var headerHeight by remember { mutableFloatStateOf(with(density) { 60.dp.toPx() }) }
    var footerHeight by remember { mutableFloatStateOf(with(density) { 50.dp.toPx() }) }
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    val refreshOn by rememberUpdatedState(refreshEnabled)
    val loadOn by rememberUpdatedState(loadMoreEnabled)

    fun setOffset(value: Float) {
        state.indicatorOffset = value
        state.pullFraction = when {
            value > 0f -> value / headerHeight
            value < 0f -> -value / footerHeight
            else -> 0f
        }
    }

    // The indicator rests at its full height while work runs, and slides back when it ends.
    LaunchedEffect(state.isRefreshing, state.isLoading) {
        val target = when {
            state.isRefreshing && refreshOn -> headerHeight
            state.isLoading && loadOn -> -footerHeight
            else -> 0f
        }
        state.animatable.snapTo(state.indicatorOffset)
        state.animatable.animateTo(target) { setOffset(value) }
    }

    val connection = remember(state) {
        object : NestedScrollConnection {
            private val busy get() = state.isRefreshing || state.isLoading

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (source != NestedScrollSource.UserInput || busy) return Offset.Zero
                val offset = state.indicatorOffset
                // Scrolling back while an indicator is pulled out first takes the indicator in.
                return when {
                    offset > 0f && available.y < 0f -> {
                        val next = (offset + available.y).coerceAtLeast(0f)
                        setOffset(next)
                        Offset(0f, next - offset)
                    }
                    offset < 0f && available.y > 0f -> {
                        val next = (offset + available.y).coerceAtMost(0f)
                        setOffset(next)
                        Offset(0f, next - offset)
                    }
                    else -> Offset.Zero
                }
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (source != NestedScrollSource.UserInput || busy) return Offset.Zero
                val offset = state.indicatorOffset
                // What the content could not take at its top pulls the header, at its end the footer.
                return if (available.y > 0f && refreshOn) {
                    val next = (offset + available.y * 0.5f).coerceAtMost(headerHeight * headerMaxOffsetRate)
                    setOffset(next)
                    Offset(0f, available.y)
                } else if (available.y < 0f && loadOn) {
                    val next = (offset + available.y * 0.5f).coerceAtLeast(-footerHeight * footerMaxOffsetRate)
                    setOffset(next)
                    Offset(0f, available.y)
                } else Offset.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                val offset = state.indicatorOffset
                if (offset == 0f || busy) return Velocity.Zero
                when {
                    offset >= headerHeight && refreshOn -> {
                        state.isRefreshing = true
                        currentOnRefresh()
                    }
                    offset <= -footerHeight && loadOn -> {
                        state.isLoading = true
                        currentOnLoadMore()
                    }
                    else -> scope.launch {
                        state.animatable.snapTo(offset)
                        state.animatable.animateTo(0f) { setOffset(value) }
                    }
                }
                return available
            }
        }
    }

    Box(modifier.nestedScroll(connection)) {
        Box(
            Modifier.graphicsLayer {
                translationY = when {
                    state.indicatorOffset > 0f && headerScrollMode == NestedScrollMode.Translate -> state.indicatorOffset
                    state.indicatorOffset < 0f && footerScrollMode == NestedScrollMode.Translate -> state.indicatorOffset
                    else -> 0f
                }
            }
        ) {
            content()
        }
        // Both indicators are drawn after the content, so they sit on top of it in every mode, and
        // FixedBehind acts here just like FixedFront. The library draws a FixedBehind indicator
        // beneath the content.
        if (state.indicatorOffset > 0f) {
            Box(
                Modifier.align(Alignment.TopCenter).fillMaxWidth().wrapContentHeight()
                    .onSizeChanged { if (it.height > 0) headerHeight = it.height.toFloat() }
                    .graphicsLayer { translationY = state.indicatorOffset - headerHeight },
                contentAlignment = Alignment.Center
            ) { headerIndicator(state) }
        }
        if (state.indicatorOffset < 0f) {
            Box(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().wrapContentHeight()
                    .onSizeChanged { if (it.height > 0) footerHeight = it.height.toFloat() }
                    .graphicsLayer { translationY = state.indicatorOffset + footerHeight },
                contentAlignment = Alignment.Center
            ) { footerIndicator(state) }
        }
    }
}
