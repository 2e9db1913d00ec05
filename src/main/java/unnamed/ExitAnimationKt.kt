/*
 * Turns an ExitAnimation choice into a Compose ExitTransition, timed with the exit duration rather
 * than the enter default. A first when picks a base fade, slide or scale. A second when layers a
 * scale-out on top for the Z-axis and elevation variants.
 */
package unnamed

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Get negative half of size as offset.
 */
private fun negativeHalfSizeOffset(size: IntSize) = IntOffset(-size.width / 2, size.height / 2)

/**
 * Get exit movement with animation spec.
 * @param animationProp Animation property.
 * @param exitAnimation Target exit animation.
 * @return Exit movement
 */
@PublishedApi
internal fun getExitAnimation(
    animationProp: AnimationProp, exitAnimation: ExitAnimation
): ExitTransition {
    val exitTransition = when (exitAnimation) {
        ExitAnimation.FadeOut, ExitAnimation.SharedAxisXBackward, ExitAnimation.SharedAxisYBackward, ExitAnimation.SharedAxisZBackward, ExitAnimation.ElevationScale -> fadeOut(
            getAnimationSpec(animationProp, animationProp.exitDuration)
        )

        // The slide target is half the width to the left and half the height down. For example, a
        // 200x100 item ends at offset (-100, 50).
        ExitAnimation.SlideOut -> slideOut(getOffsetAnimationSpec(animationProp, animationProp.exitDuration)) {
            negativeHalfSizeOffset(
                it
            )
        }

        ExitAnimation.SlideOutHorizontally -> slideOutHorizontally(
            getOffsetAnimationSpec(
                animationProp, animationProp.exitDuration
            )
        )

        ExitAnimation.SlideOutVertically -> slideOutVertically(getOffsetAnimationSpec(animationProp, animationProp.exitDuration))
        // The Shrink variants map to scaleOut here as well, not to a clip-based shrink.
        ExitAnimation.ScaleOut, ExitAnimation.ShrinkOut, ExitAnimation.ShrinkHorizontally, ExitAnimation.ShrinkVertically -> scaleOut(
            getAnimationSpec(animationProp, animationProp.exitDuration),
        )
    }
    // SharedAxisZBackward and ElevationScale are combined with + into a fade-out plus a scale-out
    // with the same exit spec, so both run together.
    return when (exitAnimation) {
        ExitAnimation.SharedAxisZBackward, ExitAnimation.ElevationScale -> exitTransition + scaleOut(
            getAnimationSpec(animationProp, animationProp.exitDuration)
        )

        else -> exitTransition
    }
}
