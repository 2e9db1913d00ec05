/*
 * Suspends the caller while the shared float state animates to a shared position minus distance
 * over a 150 ms tween.
 */
package com.lt.compose_views.pager_indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlin.jvm.internal.Ref

class PagerIndicatorSubtractTween9(private val state : Animatable<Float, AnimationVector1D>,
                                   private val position: Ref.IntRef,
                                   private val distance: Int
){
    suspend operator fun invoke(){
        // position.element is read at each call, not at construction, so changes made through the
        // shared Ref take effect; element 4 with distance 1 targets 3f.
        state.animateTo(position.element.toFloat() - distance,
            tween(150))
    }
}
