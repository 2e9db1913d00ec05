/*
 * Animates the float to the negated step count in a 150 ms tween, suspending until it ends.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun pagerIndicatorAnimation(animatable: Animatable<Float, AnimationVector1D>, steps: Int) {
    // For example, 3 steps target -3.0.
    animatable.animateTo(-steps.toFloat(), animationSpec = tween(durationMillis = 150))
}
