package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Ends the member card's fade-out: the card is hidden once it is fully transparent.
 */
class DismissAnimatorListener(private val dialogView: MemberMenuDialogView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dialogView.visibility = View.GONE
    }
}
