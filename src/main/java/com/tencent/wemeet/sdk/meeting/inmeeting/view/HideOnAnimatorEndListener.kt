/*
 * Hides the member menu view (GONE, so it stops taking layout space) once the animation it is
 * attached to finishes.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.animation.Animator
import android.view.View
import com.tencent.wemeet.sdk.a.NoOpAnimatorListener

class HideOnAnimatorEndListener(private val menuView: MemberMenuDialogView) : NoOpAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        menuView.visibility = View.GONE
    }
}
