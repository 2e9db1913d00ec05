/*
 * Tracks the bottom bar animation on UIWebViewActivity. isBottomBarAnimating is true from start
 * until end or cancel. Only a completed animation sets isBottomBarShown; a cancel leaves it as it
 * was.
 */
package com.tencent.wemeet.components.webview.activity

import android.animation.Animator

class UIWebViewAnimationListener(private val activity: UIWebViewActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
        activity.isBottomBarAnimating = true
    }

    override fun onAnimationEnd(animation: Animator?) {
        activity.isBottomBarAnimating = false
        activity.isBottomBarShown = true
    }

    override fun onAnimationCancel(animation: Animator?) {
        activity.isBottomBarAnimating = false
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

}
