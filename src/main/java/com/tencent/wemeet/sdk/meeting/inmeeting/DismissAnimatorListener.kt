/*
 * Drives the end of a sheet's fade-out. When the animation starts, the sheet is marked DISMISSING.
 * After it ends, the sheet is marked DISMISS, its view is removed or hidden, and the dim
 * background is hidden.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.animation.Animator
import com.tencent.wemeet.sdk.base.widget.actionsheet2.SheetAnimatorListener
import com.tencent.wemeet.sdk.base.widget.actionsheet2.SweetSheet
import com.tencent.wemeet.sdk.view.visible

internal class DismissAnimatorListener(private val delegate: GridLayoutSheet) : SheetAnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        delegate.applyStatus(SweetSheet.Status.DISMISSING)
    }

    private fun completeDismiss(delegate: GridLayoutSheet) {
        delegate.applyStatus(SweetSheet.Status.DISMISS)
        // When isRemoveOnDismiss is set, the root view is detached from its parent, and
        // prepareContent will add it back next time. Otherwise the view stays attached and
        // hideContent runs.
        if (delegate.isRemoveOnDismiss) {
            delegate.parentView?.removeView(delegate.sheetView)
        } else {
            delegate.finishDismiss()
        }
        delegate.bgView.visible = false
    }


    override fun onAnimationEnd(animation: Animator) {
        // The teardown is posted to the sheet view's queue, so it runs after this animator
        // callback has returned rather than inside it.
        delegate.sheetView.post { completeDismiss(delegate) }
    }
}
