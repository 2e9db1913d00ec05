/*
 * Builds ValueAnimators that FinRefreshLayout uses to animate its offset. Each animator gets a
 * listener that converts the absolute animated Int into a relative move of the layout's view.
 */
package com.syvonix.lib.applet.page.view.refreshlayout

import android.animation.ValueAnimator

internal class AnimatorFactory(
    private val layout: FinRefreshLayout
) : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        val animator = ValueAnimator()
        animator.addUpdateListener(OffsetUpdateListener(animator, this))
        return animator
    }

    private class OffsetUpdateListener(
        private val valueAnimator: ValueAnimator,
        private val factory: AnimatorFactory
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = valueAnimator.animatedValue as Int
            // The absolute animated value is turned into a step by subtracting mCurrentOffset. For
            // example, a value of 120 with an offset of 100 passes 20 to moveView.
            factory.layout.moveView(value - factory.layout.mCurrentOffset)
        }
    }
}
