/*
 * Hides any View plus a RelativeLayout by setting both to GONE when the animation ends, including
 * after a cancel; the other callbacks do nothing.
 */
package com.tencent.wemeet.module.meetinglive.view

import android.animation.Animator
import android.view.View
import android.widget.RelativeLayout

class HideViewListener(private val view: View,private val relativeLayout: RelativeLayout) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        relativeLayout.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
