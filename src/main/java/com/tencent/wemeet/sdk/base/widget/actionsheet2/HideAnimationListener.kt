/*
 * Handles the slide-out animation. At its start the delegate is marked DISMISSING. At its end the
 * delegate is marked DISMISS, the root view is removed or hidden according to isRemoveOnDismiss,
 * and the background is hidden.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet2

import android.animation.Animator
import com.tencent.wemeet.sdk.view.setVisible

class HideAnimationListener(private val delegate: Delegate) : SheetAnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        delegate.mStatus = SweetSheet.Status.DISMISS
        if (delegate.isRemoveOnDismiss) {
            delegate.parentGroup?.removeView(delegate.mRootView)
        } else {
            delegate.hideContent()
        }
        delegate.mBg.setVisible(false)
    }

    override fun onAnimationStart(animation: Animator) {
        delegate.mStatus = SweetSheet.Status.DISMISSING
    }
}
