/*
 * Animates the float to start plus offset in a 150 ms tween, suspending until it ends.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun pagerIndicatorAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    start: Float,
    offset: Float
) {
    // For example, start 0 and offset 1 target 1.0.
    animatable.animateTo(start + offset, animationSpec = tween(durationMillis = 150))
}
