/*
 * Composable that lets a row of content be dragged sideways to uncover a clickable action strip
 * behind it. A remembered swipeable state settles at one of two anchors: closed at 0 px, or open
 * at minus the action width in pixels. Its live offset moves only the foreground content, while
 * the action strip stays fixed at the right edge. The threshold fraction sets how far a drag must
 * travel before it settles at the other anchor. Height and width arrive as State, so reading their
 * values ties layout to their changes.
 */
package org.zennevex.compose.ui.view.swipeableview

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import org.zennevex.compose.utils.rippleClickable
import kotlin.math.roundToInt

@ExperimentalMaterialApi
@Composable
fun SwipeAbleItemView(
    background: @Composable () -> Unit = {},
    height: State<Dp>,
    width: State<Dp>,
    onClick: () -> Unit,
    threshold: Float = 0.3f,
    content: @Composable () -> Unit
) {
    // Remembered across recompositions and starting at state 0, so the item first appears closed.
    val swipeState = rememberSwipeableState(0)
    // Anchor 1 shifts the content left by the width of the action area behind it.
    val anchors = mapOf(
        0f to 0,
        with(LocalDensity.current) { -width.value.toPx() } to 1,
    )
    // Lets the item grow from the given height up to twice it; for example, 56.dp allows 56 to
    // 112.dp.
    Column(
        modifier = Modifier.fillMaxWidth().heightIn(min = height.value, max = height.value * 2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The swipeable modifier sits on this Box, so a drag anywhere over the item moves
            // swipeState. The thresholds lambda ignores both anchors, so the same fraction applies
            // in each direction. With 0.3 and an 80.dp width, a slow release past 24.dp of travel
            // settles at the other anchor.
            Box(
                Modifier.fillMaxWidth()
                    .background(color = Color.Transparent)
                    .swipeable(
                        state = swipeState,
                        anchors = anchors,
                        thresholds = { _, _ -> FractionalThreshold(threshold) },
                        orientation = Orientation.Horizontal
                    ), contentAlignment = Alignment.TopStart
            ) {
                // Declared first, so it draws beneath the content Box. End arrangement pins the
                // strip to the right edge, which is the area uncovered when the content shifts
                // left by width.
                Row(
                    modifier = Modifier.fillMaxWidth().height(height.value),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The strip is exactly width wide and spans the full row height. Clicks on it
                    // reach onClick through rippleClickable.
                    Row(
                        modifier = Modifier.fillMaxHeight()
                            .width(width.value)
                            .rippleClickable(onClick = onClick),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        background()
                    }
                }
                Box(
                    modifier = Modifier.offset {
                        // The offset is read inside the offset lambda and runs from 0 to minus the
                        // width in pixels. At density 2 with width 80.dp, the fully open item
                        // shifts by -160 px, rounded to whole pixels.
                        IntOffset(
                            swipeState.offset.value.roundToInt(),
                            0
                        )
                    }.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The content fills the width and draws last, so it lies over the action strip
                    // whenever the offset is 0.
                    content()
                }
            }
        }
    }
}
