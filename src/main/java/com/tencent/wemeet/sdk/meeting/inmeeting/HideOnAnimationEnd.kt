/*
 * Animator listener that sets the given view to GONE when an animation ends; its other callbacks
 * are inherited unchanged.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.animation.Animator
import android.view.View
import com.tencent.wemeet.sdk.a.NoOpAnimatorListener

internal class HideOnAnimationEnd(private val view: WaitingRoomNotificationView) : NoOpAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
