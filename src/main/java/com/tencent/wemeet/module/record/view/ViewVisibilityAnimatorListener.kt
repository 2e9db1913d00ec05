/*
 * Finishes a show or hide animation. A listener built for hiding sets the target to GONE when the
 * animation ends, and one built for showing does nothing more.
 */
package com.tencent.wemeet.module.record.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * 描述: view显示隐藏动画监听
 */
class ViewVisibilityAnimatorListener(private val visible: Boolean, private val target: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!visible) {
            target.visibility = View.GONE
        }
    }
}
