package com.syvonix.lib.applet.utils

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** The applet page's bar animations: fading the tab bar, sliding the top tab bar by its top margin. */
object AnimationUtil {

    fun fadeIn(duration: Long): Animation = AlphaAnimation(0f, 1f).apply { this.duration = duration }

    fun fadeOut(duration: Long): Animation = AlphaAnimation(1f, 0f).apply { this.duration = duration }

    /** Slides [view] in: its top margin goes from [offset] (negative: above its place) to 0. */
    fun slideIn(view: View, offset: Int, duration: Long, listener: AnimatorListenerAdapter) =
        slide(view, offset, 0, duration, listener)

    /** Slides [view] out: its top margin goes from 0 to [offset]. */
    fun slideOut(view: View, offset: Int, duration: Long, listener: AnimatorListenerAdapter) =
        slide(view, 0, offset, duration, listener)

    private fun slide(view: View, from: Int, to: Int, duration: Long, listener: AnimatorListenerAdapter) {
        ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            addUpdateListener {
                val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return@addUpdateListener
                params.topMargin = it.animatedValue as Int
                view.layoutParams = params
            }
            addListener(listener)
            start()
        }
    }
}
