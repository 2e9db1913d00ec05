/*
 * Tracks a sheet's fade-in. It marks the sheet SHOWING and reveals its content when the animation
 * starts, then sets SHOW when it ends.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.animation.Animator
import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet2.SheetAnimatorListener
import com.tencent.wemeet.sdk.base.widget.actionsheet2.SweetSheet

internal class ShowAnimatorListener(private val delegate: GridLayoutSheet) : SheetAnimatorListener {
    /**
     * notifyShown runs in the same step and sets SHOW at once, so the content and background are
     * visible for the whole fade.
     */
    override fun onAnimationStart(animation: Animator) {
        delegate.applyStatus(SweetSheet.Status.SHOWING)
        delegate.finishShow()
        delegate.bgView.visibility = View.VISIBLE
        delegate.notifyShown()
    }

    override fun onAnimationEnd(animation: Animator) {
        delegate.applyStatus(SweetSheet.Status.SHOW)
    }
}
