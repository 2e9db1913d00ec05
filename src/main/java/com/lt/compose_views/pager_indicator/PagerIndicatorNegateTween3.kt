/*
 * Suspends the caller while the shared float state animates to the negated distance over a 150 ms
 * tween.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class PagerIndicatorNegateTween3(private val state : Animatable<Float, AnimationVector1D>,
                                 private val distance: Int
){
    suspend operator fun invoke(){
        // The target does not depend on the current value, so a distance of 3 always targets -3f.
        state.animateTo(-distance.toFloat(),
            tween(150)
        )
    }
}
