/*
 * Holds a mutable pointer position and action, starting at zero with ACTION_DOWN.
 */
package org.zennevex.compose.ui.view.swiper

class MotionEventImpl {
    var x: Float = 0f
    var y: Float = 0f
    var action: MotionEventAction = MotionEventAction.ACTION_DOWN
}
