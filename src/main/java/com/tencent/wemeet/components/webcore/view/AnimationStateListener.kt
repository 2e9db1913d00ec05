package com.tencent.wemeet.components.webcore.view

import android.animation.Animator

class AnimationStateListener(private val browserView: CommonBrowserView) : Animator.AnimatorListener {

    private var cancelled = false

    override fun onAnimationStart(animation: Animator?) {
        cancelled = false
        // The bars stay locked while the animation runs. This stops a second hide from restarting
        // this one.
        browserView.barLocked = true
    }

    override fun onAnimationEnd(animation: Animator?) {
        browserView.barLocked = false
        // The bottom bar is hidden only when the animation completes; a cancel just unlocks.
        if (!cancelled) {
            browserView.bottomBarShown = false
        }

    }

    override fun onAnimationCancel(animation: Animator?) {
        cancelled = true
        browserView.barLocked = false
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
