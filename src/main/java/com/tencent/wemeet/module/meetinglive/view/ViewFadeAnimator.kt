/*
 * Singleton that runs 300 ms alpha animations on two groups of views: a title view, an image-text
 * layout and a close button, and a buttons layout plus a chat layout. animateViews and
 * animateLayouts post the work through AppContextHolder and keep the posted Runnable so
 * cancelAnimations can remove it. When a task runs, the chosen method builds a new AnimatorSet,
 * starts it and attaches a listener that sets visibility at the end.
 */
package com.tencent.wemeet.module.meetinglive.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.SystemBarHelper

object ViewFadeAnimator {

    /**
     * This holds only the last AnimatorSet created by any fade method. An earlier set that is
     * still running is no longer referenced here, so isNotAnimating and cancelAnimations cannot
     * see it.
     */
    private var animatorSet: AnimatorSet? = null
    private var pendingShowTask: Runnable? = null
    private var pendingHideTask: Runnable? = null

    /**
     * fadeOut true hides the status bar and fades the views out; false shows the status bar and
     * fades them in. Each call overwrites pendingShowTask, so only the last posted task can still
     * be removed.
     */
    fun animateViews(relativeLayout: View,imageTxtLayout: RelativeLayout, closeLayout: ImageView, fadeOut: Boolean){
        val task = Runnable {
            applyViewsAnimation(fadeOut, relativeLayout, imageTxtLayout, closeLayout)
        }
        pendingShowTask = task
        AppContextHolder.post(task)
    }

    fun fadeInViews(relativeLayout: View, imageTxtLayout: RelativeLayout, closeLayout: ImageView) {
        animatorSet = AnimatorSet()
        val fadeInTitle = ObjectAnimator.ofFloat(relativeLayout, "alpha", 0f, 1f)
        val fadeInImageTxt = ObjectAnimator.ofFloat(imageTxtLayout, "alpha", 0f, 1f)
        val fadeInCloseBtn = ObjectAnimator.ofFloat(closeLayout, "alpha", 0f, 1f)
        animatorSet!!.play(fadeInTitle).with(fadeInImageTxt).with(fadeInCloseBtn)
        animatorSet!!.duration = 300
        animatorSet!!.start()
        // closeLayout is animated but not passed to the listener, so its visibility is left
        // unchanged.
        animatorSet!!.addListener(ShowViewListener(relativeLayout, imageTxtLayout))
    }

    private fun applyViewsAnimation(fadeOut: Boolean, relativeLayout: View, imageTxtLayout: RelativeLayout, closeLayout: ImageView) {
        if (fadeOut) {
            // relativeLayout's context must be an Activity; any other Context makes this cast
            // throw ClassCastException.
            SystemBarHelper.setStatusBarVisibleForActivity(relativeLayout.context as Activity, false)
            fadeOutViews(relativeLayout, imageTxtLayout, closeLayout)
        } else {
            SystemBarHelper.setStatusBarVisibleForActivity(relativeLayout.context as Activity, true)
            fadeInViews(relativeLayout, imageTxtLayout, closeLayout)
        }
    }

    fun fadeOutViews(relativeLayout: View, imageTxtLayout: RelativeLayout, closeLayout: ImageView) {
        animatorSet = AnimatorSet()
        val fadeOutTitle = ObjectAnimator.ofFloat(relativeLayout, "alpha", 1f, 0f)
        val fadeOutImageTxt = ObjectAnimator.ofFloat(imageTxtLayout, "alpha", 1f, 0f)
        val fadeOutCloseBtn = ObjectAnimator.ofFloat(closeLayout, "alpha", 1f, 0f)
        animatorSet!!.play(fadeOutTitle).with(fadeOutImageTxt).with(fadeOutCloseBtn)
        animatorSet!!.duration = 300
        animatorSet!!.start()
        animatorSet!!.addListener(HideViewListener(relativeLayout, imageTxtLayout))
    }

    fun animateLayouts(buttonsLayout: ConstraintLayout, layoutChat: RelativeLayout, fadeOut: Boolean){
        val task = Runnable {
            applyLayoutsAnimation(fadeOut, buttonsLayout, layoutChat)
        }
        pendingHideTask = task
        AppContextHolder.post(task)
    }

    fun isNotAnimating(): Boolean = animatorSet == null || !animatorSet!!.isRunning

    /**
     * fadeOut true calls fadeInLayouts, which runs alpha from 1 to 0 and ends with both layouts
     * GONE. False calls fadeOutLayouts, which runs alpha from 0 to 1 and ends with both layouts
     * VISIBLE.
     */
    private fun applyLayoutsAnimation(fadeOut: Boolean, buttonsLayout: ConstraintLayout, layoutChat: RelativeLayout) {
        if (fadeOut) {
            fadeInLayouts(buttonsLayout, layoutChat)
        } else {
            fadeOutLayouts(buttonsLayout, layoutChat)
        }
    }

    fun fadeInLayouts(buttonsLayout: ConstraintLayout, layoutChat: RelativeLayout) {
        animatorSet = AnimatorSet()
        val fadeInButtons = ObjectAnimator.ofFloat(buttonsLayout, "alpha", 1f, 0f)
        val fadeInChat = ObjectAnimator.ofFloat(layoutChat, "alpha", 1f, 0f)
        animatorSet!!.play(fadeInButtons).with(fadeInChat)
        animatorSet!!.duration = 300
        animatorSet!!.start()
        animatorSet!!.addListener(HideLayoutListener(buttonsLayout, layoutChat))
    }

    fun fadeOutLayouts(buttonsLayout: ConstraintLayout, layoutChat: RelativeLayout) {
        animatorSet = AnimatorSet()
        val fadeOutButtons = ObjectAnimator.ofFloat(buttonsLayout, "alpha", 0f, 1f)
        val fadeOutChat = ObjectAnimator.ofFloat(layoutChat, "alpha", 0f, 1f)
        animatorSet!!.play(fadeOutButtons).with(fadeOutChat)
        animatorSet!!.duration = 300
        animatorSet!!.start()
        animatorSet!!.addListener(ShowLayoutListener(buttonsLayout, layoutChat))
    }

    /**
     * Cancelling the set still fires its listener's onAnimationEnd, so the views get their final
     * visibility at whatever alpha they reached. Removing the posted tasks stops a queued
     * animation from starting later.
     */
    fun cancelAnimations() {
        animatorSet?.cancel()
        pendingShowTask?.let { AppContextHolder.removeCallbacks(it) }
        pendingHideTask?.let { AppContextHolder.removeCallbacks(it) }
    }

}
