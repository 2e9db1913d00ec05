package com.tencent.wemeet.components.webcore.view

import android.animation.Animator

class AnimationStateListener(private val browserView: CommonBrowserView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
        // The bars stay locked while the animation runs.
        browserView.setBarLocked(true)
    }

    override fun onAnimationEnd(animation: Animator?) {
        browserView.setBarLocked(false)
        // The bottom bar is hidden only when the animation completes; a cancel just unlocks.
        browserView.setBottomBarShown(false)

    }

    override fun onAnimationCancel(animation: Animator?) {
        browserView.setBarLocked(false)
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
