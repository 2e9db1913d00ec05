@file:JvmName("SwipeToDismissImplKt")

package org.zennevex.compose.ui.view.swiper

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.zennevex.compose.ui.view.swiper.DismissDirectionImpl.EndToStart
import org.zennevex.compose.ui.view.swiper.DismissDirectionImpl.StartToEnd
import org.zennevex.compose.ui.view.swiper.DismissValueImpl.Default
import org.zennevex.compose.ui.view.swiper.DismissValueImpl.DismissedToEnd
import org.zennevex.compose.ui.view.swiper.DismissValueImpl.DismissedToStart
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

val thresholdDistance = 56.dp

/**
 * Composes content that can be swiped away.
 *
 * The two supported directions are *start to end* and *end to start*, meaning a swipe in either
 * horizontal direction. If only one direction is desired, the non-desired directions should be
 * excluded from the [directions] parameter.
 *
 * State can be read/controlled by the [state].
 *
 * @param state The state of this component
 * @param modifier Optional [Modifier] for this component.
 * @param directions The set of directions in which the component can be dismissed.
 * @param thresholds The thresholds the item needs to be swiped in order to be dismissed.
 * @param background A composable that is stacked behind the [dismissContent] and is exposed when
 * the content is swiped.
 * @param dismissContent The content that can be dismissed.
 */
@Composable
@ExperimentalMaterialApi
fun SwipeToDismissImpl(
    state: DismissStateImpl,
    modifier: Modifier = Modifier,
    directions: Set<DismissDirectionImpl> = setOf(EndToStart, StartToEnd),
    thresholds: (DismissDirectionImpl) -> ThresholdConfig = { fixedThreshold(it) },
    background: @Composable RowScope.() -> Unit,
    dismissContent: @Composable RowScope.() -> Unit
) {
    BoxWithConstraints(modifier) {
        val width = constraints.maxWidth.toFloat()
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

        // Anchors are offsets in pixels. For example, a width of 1080px at density 3 gives
        // DismissedToEnd at 1080 and DismissedToStart at -1080 + 90 = -990.
        val anchors = mutableMapOf(0f to Default)
        val density = LocalDensity.current
        if (directions.contains(StartToEnd)) anchors += width to DismissedToEnd
        // the end-to-start anchor stops 30dp short of the full width
        if (directions.contains(EndToStart)) anchors += -width + density.run { 30.dp.roundToPx() } to DismissedToStart
        // When a direction is excluded, the matching end of the drag uses twice the resistance
        // factor, 20 instead of 10.
        val factorAtMin = if (directions.contains(EndToStart)) 10f else 20f
        val factorAtMax = if (directions.contains(StartToEnd)) 10f else 20f
        val coroutineScope = rememberCoroutineScope()

        // The effect restarts whenever a different state object is passed in.
        LaunchedEffect(state) {
            dismissEffect(state, coroutineScope)
        }

        val swipeable = Modifier
            .pointerInput(Unit) {
                dismissPointerHandler(state, coroutineScope, anchors)
            }
            .pointerInteropFilterImpl(onTouchEvent = { event ->
                consumeMotionEvent(event)
            })
            .swipeable(
                state = state,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                enabled = state.currentValue in listOf(Default, DismissedToStart),
                reverseDirection = isRtl,
                thresholds = { from, to ->
                    thresholdFor(thresholds, from, to)
                },
                resistance = ResistanceConfig(
                    basis = width,
                    factorAtMin = factorAtMin,
                    factorAtMax = factorAtMax
                )
            )

        Box(
            modifier = swipeable,
            contentAlignment = Alignment.TopStart
        ) {
            // The background fills the Box, which takes its size from the dismissable content row.
            Row(
                modifier = Modifier.matchParentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = background
            )
            Row(
                modifier = Modifier.offset {
                    toIntOffset(state, this)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = dismissContent
            )
        }
    }
}

/**
 * Every direction gets the same fixed 56dp threshold.
 */
fun fixedThreshold(direction: DismissDirectionImpl): ThresholdConfig {
    return FixedThreshold(thresholdDistance)
}

fun thresholdFor(
    thresholds: (DismissDirectionImpl) -> ThresholdConfig,
    from: DismissValueImpl,
    to: DismissValueImpl
): ThresholdConfig = directionBetween(from, to)!!.run(thresholds)

/**
 * Always reports the event as handled, whatever its action.
 */
fun consumeMotionEvent(event: MotionEventImpl): Boolean {
    when (event.action) {
        MotionEventAction.ACTION_MOVE -> {

        }

        else -> {

        }
    }
    return true
}

fun toIntOffset(state: DismissStateImpl, density: Density): IntOffset = IntOffset(
    x = state.offset.value.roundToInt(),
    y = 0
)


/**
 * Maps an anchor pair to the direction that spans it; staying on a dismissed anchor keeps that
 * anchor's direction.
 */
fun directionBetween(from: DismissValueImpl, to: DismissValueImpl): DismissDirectionImpl? {
    if (from == to && from == Default) return null
    if (from == to && from == DismissedToEnd) return StartToEnd
    if (from == to && from == DismissedToStart) return EndToStart
    if (from == Default && to == DismissedToEnd) return StartToEnd
    if (from == Default && to == DismissedToStart) return EndToStart
    if (from == DismissedToEnd && to == Default) return StartToEnd
    if (from == DismissedToStart && to == Default) return EndToStart
    // Reached only for a move between the two dismissed anchors.
    return null
}

/**
 * Accepts every pending value, so no change is ever vetoed.
 */
fun confirmValueChange(value: DismissValueImpl): Boolean {
    return true
}

/**
 * Create and [remember] a [DismissStateImpl]. This contains all the state of a [SwipeToDismissImpl].
 *
 * @param initialValue The initial value of the state.
 * @param confirmStateChange Optional callback invoked to confirm or veto a pending state change.
 */
@ExperimentalMaterialApi
@Composable
fun rememberDismissStateImpl(
    initialValue: DismissValueImpl = Default,
    confirmStateChange: (DismissValueImpl) -> Boolean = { confirmValueChange(it) }
): DismissStateImpl = rememberSaveable(saver = DismissStateImpl.Saver(confirmStateChange)) {
    DismissStateImpl(initialValue, confirmStateChange)
}

/**
 * While the item is shown: a left swipe past 0.4 of the way springs back (see [ObserveDismissProgress]).
 */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun dismissEffect(state: DismissStateImpl, scope: CoroutineScope) {
    ObserveDismissProgress(state, scope).observe()
}

/**
 * Drags move the item by hand and a drag's end applies the same spring-back (see [PointerDragHandler]).
 */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun PointerInputScope.dismissPointerHandler(
    state: DismissStateImpl,
    scope: CoroutineScope,
    anchors: Map<Float, DismissValueImpl>
) {
    PointerDragHandler(state, scope, anchors).handle(this)
}
