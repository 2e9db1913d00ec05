/*
 * Suspends the caller while the shared float state animates to start plus offset over a 150 ms
 * tween, and interrupts any animation already running on it.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class PagerIndicatorAddTween8(private val state : Animatable<Float, AnimationVector1D>,
                              private val start: Float,
                              private val offset : Float
) {
    suspend operator fun invoke(){
        // Both values are fixed when the object is built, so start 10f and offset 5f always target
        // 15f.
        state.animateTo(start + offset,
            tween(150)
        )
    }
}
