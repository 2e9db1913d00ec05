/*
 * Makes a View and a RelativeLayout VISIBLE when the animation ends, including after a cancel;
 * fadeInViews uses it to undo HideViewListener.
 */
package com.tencent.wemeet.module.meetinglive.view

import android.animation.Animator
import android.view.View
import android.widget.RelativeLayout

class ShowViewListener(private val view: View,private val relativeLayout: RelativeLayout) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.VISIBLE
        relativeLayout.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
