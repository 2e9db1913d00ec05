/*
 * Wraps one item in a swipe row that offers only end-to-start swipes and shows a red strip behind
 * it whose width follows the swipe progress. SwipeToDeleteContainer creates the dismiss state and
 * passes it to SwipeToDismissImpl, with DeleteBackground as the background and the item handed to
 * content. DeleteBackground reads the state's progress into local state, and that state sizes the
 * strip. When the strip is at least as wide as the row is tall, a square tap target appears;
 * tapping it sets a flag, and an effect keyed on that flag calls onDelete with the item.
 */
package org.zennevex.compose.ui.view.swiper

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import org.zennevex.compose.utils.rippleClickable

@Composable
fun <T> SwipeToDeleteContainer(
    modifier: Modifier,
    item: T,
    onDelete: (T) -> Unit,
    durationMillis: Int = 500,
    content: @Composable() (T) -> Unit
) {
    // Only the background's tap target sets this, so onDelete runs on a tap, not when the swipe
    // itself settles.
    var isDismissed by remember { mutableStateOf(false) }
    // The confirm callback returns true for DismissedToStart only.
    val impl = rememberDismissStateImpl(confirmStateChange = {
        it == DismissValueImpl.DismissedToStart
    })
    // This only logs, and the filter drops fractions while the direction is not EndToStart.
    LaunchedEffect(Unit) {
        val stateFlow = snapshotFlow {
            impl.progress.fraction
        }.distinctUntilChanged().filter {
            impl.dismissDirection == DismissDirectionImpl.EndToStart
        }
        stateFlow.collect { fraction ->
            Log.d("SwipeToDeleteContainer", "fraction=$fraction direction=${impl.dismissDirection}")
        }
    }
    // Re-runs whenever the flag changes; the initial false does nothing, and the switch to true
    // calls onDelete once.
    LaunchedEffect(isDismissed) {
        if (isDismissed) {
            onDelete(item)
        }
    }

    SwipeToDismissImpl(
        impl,
        modifier,
        setOf(DismissDirectionImpl.EndToStart),
        background = {
            DeleteBackground(impl) {
                // 标记为移除
                isDismissed = true
            }
        },
        dismissContent = {
            content(item)
        }
    )
}

@Composable
fun DeleteBackground(impl: DismissStateImpl, onDelete: () -> Unit) {
    // Seeded once from the state, then kept current by the collector below, so recomposition
    // follows the swipe.
    val fraction = remember { mutableStateOf(impl.progress.fraction) }
    val color = remember {
        mutableStateOf(
            if (impl.dismissDirection == DismissDirectionImpl.EndToStart) {
                Color.Red
            } else {
                Color.Transparent
            }
        )
    }
    LaunchedEffect(Unit) {
        val stateFlow = snapshotFlow {
            impl.progress
        }.distinctUntilChanged().filter {
            impl.dismissDirection == DismissDirectionImpl.EndToStart
        }

        // Each distinct progress that passes the EndToStart filter copies its fraction and resets
        // the colour to red.
        stateFlow.collect { progress ->
            fraction.value = progress.fraction
            color.value = if (impl.dismissDirection == DismissDirectionImpl.EndToStart) {
                Color.Red
            } else {
                Color.Transparent
            }
        }
    }

    LaunchedEffect(Unit) {
        val stateFlow = snapshotFlow {
            fraction.value
        }.distinctUntilChanged()
        stateFlow.collect {
            Log.d("DeleteBackground", "fraction=$it")
        }
    }

    val density = LocalDensity.current
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Remembered, so it keeps the first measured maxHeight even if later constraints change.
        val height = remember { mutableStateOf(maxHeight) }
        // For example, a maxWidth of 360.dp and a fraction of 0.25 give a 90.dp strip, pinned to
        // the end edge.
        val width = maxWidth * fraction.value
        Box(
            Modifier
                .align(Alignment.CenterEnd)
                .background(color.value)
                .fillMaxHeight()
                .width(width)
        )
        // With a 64.dp height on a 360.dp row, the button shows once the fraction reaches about
        // 0.18; a zero height keeps it hidden.
        AnimatedVisibility(
            visible = height.value > 0.dp && width >= height.value,
            Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .wrapContentWidth()
        ) {
            // A square whose side equals the row height, so it fits inside the strip once it is
            // visible.
            Box(
                Modifier
                    .align(Alignment.CenterEnd)
                    .size(height.value)
                    .rippleClickable {
                        onDelete()
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(text = "删除", color = Color.White, fontWeight = FontWeight.Medium)
            }
        }
    }
}
