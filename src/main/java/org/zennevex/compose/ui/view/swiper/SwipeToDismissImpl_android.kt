/*
 * Adapts Android MotionEvents into MotionEventImpl objects for a pointerInteropFilter modifier.
 */
package org.zennevex.compose.ui.view.swiper

import android.view.MotionEvent
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter

private fun handleTouchEvent(
    onTouchEvent: (MotionEventImpl) -> Boolean,
    event: MotionEvent
): Boolean {
    // The callback's Boolean result is discarded.
    onTouchEvent(
        MotionEventImpl().apply {
            this.action = MotionEventAction.fromValue(event.action)
            this.x = event.x
            this.y = event.y
        }
    )
    // Returning true regardless of the callback claims every event for this filter.
    return true
}

@Stable
fun Modifier.pointerInteropFilterImpl(
    onTouchEvent: (MotionEventImpl) -> Boolean
): Modifier = this.pointerInteropFilter(
    onTouchEvent = { event -> handleTouchEvent(onTouchEvent, event) }
)
