/*
 * Sets a ConstraintLayout and a RelativeLayout to VISIBLE only when the animation ends, including
 * after a cancel. Until then, both views keep their previous visibility.
 */
package com.tencent.wemeet.module.meetinglive.view

import android.animation.Animator
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout

class ShowLayoutListener(private val constraintLayout: ConstraintLayout,private val relativeLayout: RelativeLayout) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        constraintLayout.visibility = View.VISIBLE
        relativeLayout.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
