package com.tencent.wemeet.components.webcore.view

import android.animation.Animator

class CommonBrowserViewAnimatorListener(private val browserView: CommonBrowserView) : Animator.AnimatorListener {

    private var cancelled = false

    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        browserView.barAnimating = false
        // Only a completed animation marks the bottom bar shown; a cancelled one clears the
        // animating flag but leaves the shown state untouched, so a later show can run again.
        if (!cancelled) {
            browserView.bottomBarShown = true
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
        cancelled = true
        browserView.barAnimating = false
    }

    override fun onAnimationStart(animation: Animator?) {
        cancelled = false
        browserView.barAnimating = true
    }
}
