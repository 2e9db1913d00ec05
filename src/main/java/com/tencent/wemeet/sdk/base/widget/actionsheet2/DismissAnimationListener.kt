/*
 * Tells the delegate the sheet is dismissed when the background's fade-out animation ends.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet2

import android.animation.Animator

class DismissAnimationListener(private val delegate: Delegate) : SheetAnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        delegate.notifyDismissed()
    }
}
