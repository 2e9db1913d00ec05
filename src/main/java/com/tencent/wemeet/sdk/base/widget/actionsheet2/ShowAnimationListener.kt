/*
 * Handles the slide-in animation. At its start it marks SHOWING, makes the background and content
 * visible and calls notifyShown, so listeners hear of the show before the slide finishes. At its
 * end it marks SHOW.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet2

import android.animation.Animator
import android.view.View

class ShowAnimationListener(private val delegate: Delegate) : SheetAnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        delegate.mStatus = SweetSheet.Status.SHOW
    }

    override fun onAnimationStart(animation: Animator) {
        delegate.mStatus = SweetSheet.Status.SHOWING
        delegate.mBg.visibility = View.VISIBLE
        delegate.showContent()
        delegate.notifyShown()
    }
}
