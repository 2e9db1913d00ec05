/*
 * Hides a ConstraintLayout and a RelativeLayout by setting both to GONE once the animation it
 * listens to ends; the start, repeat and cancel callbacks do nothing.
 */
package com.tencent.wemeet.module.meetinglive.view

import android.animation.Animator
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout

class HideLayoutListener(private val constraintLayout: ConstraintLayout,private val relativeLayout: RelativeLayout) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * This also runs after a cancel, because Animator calls onAnimationEnd after
     * onAnimationCancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        constraintLayout.visibility = View.GONE
        relativeLayout.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
