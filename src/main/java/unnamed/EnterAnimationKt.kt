package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Get half of size as offset.
 */
private fun halfSizeOffset(size: IntSize) = IntOffset(size.width / 2, size.height / 2)


/**
 * Get animation spec with animation property.
 * @param animationProp Animation property.
 * @param duration Duration (ms), the enter duration unless given.
 * @return Animation spec with config from animation property.
 */
internal fun getAnimationSpec(animationProp: AnimationProp, duration: Int = animationProp.enterDuration): TweenSpec<Float> = tween<Float>(
    duration, animationProp.delay, getEasing(animationProp.easing)
)

/**
 * Get offset animation spec with animation property.
 * @param animationProp Animation property.
 * @param duration Duration (ms), the enter duration unless given.
 * @return Offset animation spec with config from animation property.
 */
internal fun getOffsetAnimationSpec(animationProp: AnimationProp, duration: Int = animationProp.enterDuration): FiniteAnimationSpec<IntOffset> = tween<IntOffset>(
    duration, animationProp.delay, getEasing(animationProp.easing)
)

/**
 * Get enter movement with animation spec.
 * @param animationProp Animation property.
 * @param enterAnimation Target enter animation.
 * @return Enter movement
 */
@PublishedApi
internal fun getEnterAnimation(
    animationProp: AnimationProp, enterAnimation: EnterAnimation
): EnterTransition {
    // Basic enter movements
    val enterTransition = when (enterAnimation) {
        // Shared-axis and elevation variants start as a plain fade; X and Y get no slide, and Z
        // and elevation gain a scale below.
        EnterAnimation.FadeIn, EnterAnimation.SharedAxisXForward, EnterAnimation.SharedAxisYForward, EnterAnimation.SharedAxisZForward, EnterAnimation.ElevationScale -> fadeIn(
            getAnimationSpec(animationProp)
        )

        // Starts half the content size down and right: 200x100 content starts at (100, 50).
        // Integer division truncates, so 201 wide gives 100.
        EnterAnimation.SlideIn -> slideIn(getOffsetAnimationSpec(animationProp)) { halfSizeOffset(it) }
        // Uses Compose's default initial offset; only duration, delay and easing come from
        // animationProp.
        EnterAnimation.SlideInHorizontally -> slideInHorizontally(getOffsetAnimationSpec(animationProp))
        EnterAnimation.SlideInVertically -> slideInVertically(getOffsetAnimationSpec(animationProp))
        // Expand variants use scaleIn, which scales the drawing while the layout keeps its full
        // size from the first frame.
        EnterAnimation.ScaleIn, EnterAnimation.ExpandIn, EnterAnimation.ExpandHorizontally, EnterAnimation.ExpandVertically -> scaleIn(
            getAnimationSpec(animationProp)
        )
    }
    // Additional enter movements
    return when (enterAnimation) {
        // "+" merges the fade with a scale-in; both use the same spec, so they start and finish
        // together.
        EnterAnimation.SharedAxisZForward, EnterAnimation.ElevationScale -> enterTransition + scaleIn(
            getAnimationSpec(animationProp)
        )

        else -> enterTransition
    }
}
