package com.tencent.wemeet.components.webcore.view

import android.animation.Animator

class AnimationStateListener(private val browserView: CommonBrowserView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
        // The bars stay locked while the animation runs.
        browserView.barLocked = true
    }

    override fun onAnimationEnd(animation: Animator?) {
        browserView.barLocked = false
        // The bottom bar is hidden only when the animation completes; a cancel just unlocks.
        browserView.bottomBarShown = false

    }

    override fun onAnimationCancel(animation: Animator?) {
        browserView.barLocked = false
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
