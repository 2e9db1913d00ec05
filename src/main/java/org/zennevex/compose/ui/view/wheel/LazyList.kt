@file:OptIn(dev.chrisbanes.snapper.ExperimentalSnapperApi::class)

package org.zennevex.compose.ui.view.wheel

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.chrisbanes.snapper.LazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.SnapperFlingBehavior
import dev.chrisbanes.snapper.SnapperFlingBehaviorDefaults
import dev.chrisbanes.snapper.SnapperLayoutInfo
import dev.chrisbanes.snapper.SnapperLayoutItemInfo
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior

/**
 * A composable which remembers a [LazyListSnapperLayoutInfo] for the given [lazyListState].
 *
 * @param lazyListState the [LazyListState] instance to wrap / use.
 * @param snapOffsetForItem lambda which calculates a given offset which a layout item should be
 * positioned within the current layout. See [SnapOffsets] for some default implementations.
 */
@ExperimentalSnapperApi
@Composable
public fun rememberLazyListSnapperLayoutInfo(
    lazyListState: LazyListState,
    snapOffsetForItem: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int = SnapOffsets.Center,
): LazyListSnapperLayoutInfo {
    // Keyed on both arguments, so a new list state or a new lambda instance builds a new layout
    // info. A lambda created inline on every recomposition rebuilds it each time.
    return remember(lazyListState, snapOffsetForItem) {
        LazyListSnapperLayoutInfo(
            lazyListState = lazyListState,
            snapOffsetForItem = snapOffsetForItem,
        )
    }
}

/**
 * A composable which remembers a [LazyListSnapperLayoutInfo] for the given [lazyListState].
 * [endContentPadding] is ignored.
 *
 * @param lazyListState the [LazyListState] instance to wrap / use.
 * @param snapOffsetForItem lambda which calculates a given offset which a layout item should be
 * positioned within the current layout. See [SnapOffsets] for some default implementations.
 * @param endContentPadding the size of the end padding of any content, no longer used.
 */
@Deprecated(
    "endContentPadding is no longer necessary to be passed in",
    ReplaceWith(
        "rememberLazyListSnapperLayoutInfo(lazyListState, snapOffsetForItem)",
    ),
)
@ExperimentalSnapperApi
@Composable
public fun rememberLazyListSnapperLayoutInfo(
    lazyListState: LazyListState,
    snapOffsetForItem: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int = SnapOffsets.Center,
    @Suppress("UNUSED_PARAMETER") endContentPadding: Dp = 0.dp,
): LazyListSnapperLayoutInfo {
    // endContentPadding is dropped here and never reaches the layout info.
    return rememberLazyListSnapperLayoutInfo(lazyListState, snapOffsetForItem)
}

/**
 * By default, items snap to the centre and flings decay with the platform spline curve.
 */
@ExperimentalSnapperApi
@Composable
public fun rememberSnapperFlingBehavior(
    lazyListState: LazyListState,
    snapOffsetForItem: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int = SnapOffsets.Center,
    decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
    springAnimationSpec: AnimationSpec<Float> = SnapperFlingBehaviorDefaults.SpringAnimationSpec,
    snapIndex: (SnapperLayoutInfo, Int, Int) -> Int = SnapperFlingBehaviorDefaults.SnapIndex,
): SnapperFlingBehavior {
    // Goes through the remembered layout info, so the fling behaviour is rebuilt whenever the list
    // state or snapOffsetForItem changes.
    val layoutInfo = rememberLazyListSnapperLayoutInfo(lazyListState, snapOffsetForItem)
    return rememberSnapperFlingBehavior(
        layoutInfo,
        decayAnimationSpec,
        springAnimationSpec,
        snapIndex,
    )
}

@Deprecated(
    "endContentPadding is no longer necessary to be passed in",
    ReplaceWith(
        "rememberSnapperFlingBehavior(lazyListState, snapOffsetForItem, " +
                "decayAnimationSpec, springAnimationSpec, snapIndex)",
    ),
)
/**
 * endContentPadding keeps its position between snapOffsetForItem and decayAnimationSpec, so older
 * positional calls still resolve to this overload.
 */
@ExperimentalSnapperApi
@Composable
public fun rememberSnapperFlingBehavior(
    lazyListState: LazyListState,
    snapOffsetForItem: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int = SnapOffsets.Center,
    @Suppress("UNUSED_PARAMETER") endContentPadding: Dp = 0.dp,
    decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
    springAnimationSpec: AnimationSpec<Float> = SnapperFlingBehaviorDefaults.SpringAnimationSpec,
    snapIndex: (SnapperLayoutInfo, Int, Int) -> Int = SnapperFlingBehaviorDefaults.SnapIndex,
): SnapperFlingBehavior {
    val layoutInfo = rememberLazyListSnapperLayoutInfo(lazyListState, snapOffsetForItem)
    return rememberSnapperFlingBehavior(
        layoutInfo,
        decayAnimationSpec,
        springAnimationSpec,
        snapIndex,
    )
}

/**
 * maximumFlingDistance has no default, which keeps this overload from clashing with the snapIndex
 * overloads when only defaults are used.
 */
@Deprecated("The maximumFlingDistance parameter has been replaced with snapIndex")
@ExperimentalSnapperApi
@Composable
public fun rememberSnapperFlingBehavior(
    lazyListState: LazyListState,
    snapOffsetForItem: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int = SnapOffsets.Center,
    endContentPadding: Dp = 0.dp,
    decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
    springAnimationSpec: AnimationSpec<Float> = SnapperFlingBehaviorDefaults.SpringAnimationSpec,
    maximumFlingDistance: (SnapperLayoutInfo) -> Float,
): SnapperFlingBehavior {
    // Passes endContentPadding to the deprecated overload, which ignores it.
    val layoutInfo = rememberLazyListSnapperLayoutInfo(lazyListState, snapOffsetForItem, endContentPadding)
    // Selects the layout-info overload that takes a maximum fling distance lambda instead of
    // snapIndex.
    return rememberSnapperFlingBehavior(
        layoutInfo,
        decayAnimationSpec,
        springAnimationSpec,
        maximumFlingDistance,
    )
}
