/*
 * Renders one top-level course node of a lazy list, optionally with a staggered slide-and-fade
 * entrance. While the view model's animation flag is on, each item below animatedCount starts
 * hidden and appears after a delay that grows with its index. Item 0 also waits out the whole
 * sequence and then switches the flag off, so later compositions render directly. Both branches
 * render through the screen at depth 0, with expansion taken from the shared collapsed state.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.dokar.sonner.ToasterState

import kotlinx.coroutines.delay

import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.tabs.MoocCourseListViewModel

/**
 * One instance serves every index, so all constructor values are shared across the list and only
 * index varies per call.
 */
class MoocCourseListScreenItemContent(
    private val items: List<MoocIndexNode>,
    private val model: MoocCourseListViewModel,
    private val animatedCount: Int,
    private val screen: MoocCourseListScreen,
    private val listState: LazyListState,
    private val navigator: Navigator,
    private val toasterState: ToasterState,
    private val collapsedState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is outside items.
        val node = items[index]

        // Animation is enabled if the flag is set AND the item is within the animated range.
        val shouldAnimate = model.shouldPlayAnimation && index < animatedCount

        // 动画标识由节点标题和索引组成
        val animationKey = "animation_${node.title}_$index"

        if (shouldAnimate) {
            // Keyed on animationKey, so a node whose title or index changes gets a fresh hidden
            // state and replays its entrance.
            val visibleState = remember(animationKey) { MutableTransitionState(false) }
            LaunchedEffect(animationKey) {
                // 每个项目依次延迟 index * 50ms 后显示
                delay(index * 50L)
                visibleState.targetState = true
            }

            // 当所有动画都完成后，重置动画标志
            LaunchedEffect(model.shouldPlayAnimation) {
                // Only index 0 schedules the shutdown, so other items never call disableAnimation;
                // the effect restarts whenever the flag changes.
                if (model.shouldPlayAnimation && index == 0) {
                    // 计算动画完成时间：最后一项的延迟 + 600ms
                    val totalAnimationTime = (animatedCount - 1) * 50L + 300L + 300L
                    delay(totalAnimationTime)

                    // 只有在仍然播放动画时才关闭开关
                    if (model.shouldPlayAnimation) {
                        model.disableAnimation()
                        println("🎬 动画播放完成，关闭动画开关")
                    }
                }
            }

            // Slides up from one full item height below on an underdamped spring (ratio 0.5), so
            // it overshoots, while fading in over 400 ms.
            val enterTransition = slideInVertically(
                animationSpec = spring(
                    dampingRatio = 0.5f,
                    stiffness = 50f,
                ),
                initialOffsetY = { it },
            ) + fadeIn(animationSpec = tween(durationMillis = 400))

            val exitTransition = fadeOut(
                animationSpec = tween(durationMillis = 150)
            )
            AnimatedVisibility(
                visibleState = visibleState,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                enter = enterTransition,
                exit = exitTransition
            ) {
                // Reading collapsedState.value here makes every item recompose with the new
                // expansion when the shared state flips.
                screen.renderExpandableNode(
                    node = node,
                    listState = listState,
                    index = index,
                    navigator = navigator,
                    depth = 0,
                    toasterState = toasterState,
                    isExpand = !collapsedState.value
                )
            }
        } else {
            screen.renderExpandableNode(
                node = node,
                listState = listState,
                index = index,
                navigator = navigator,
                depth = 0,
                toasterState = toasterState,
                isExpand = !collapsedState.value
            )
        }

    }

}
