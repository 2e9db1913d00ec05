/*
 * Animates the float to the position held in an IntRef minus an offset, in a 150 ms tween.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlin.jvm.internal.Ref

private suspend fun pagerIndicatorAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    position: Ref.IntRef,
    offset: Int
) {
    // The ref is read once, when the call starts, so later writes don't change this target;
    // position 2 and offset 2 give 0.0.
    animatable.animateTo(position.element.toFloat() - offset, animationSpec = tween(durationMillis = 150))
}
