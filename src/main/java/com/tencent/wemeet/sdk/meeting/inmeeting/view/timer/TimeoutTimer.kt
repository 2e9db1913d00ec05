/*
 * Waits 3 seconds, checking every 10 ms, and then collapses the owning floating window unless it
 * is being dragged or its timer has been cleared; once the window is no longer shown, the owner's
 * timer is cancelled instead.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.timer

import android.os.CountDownTimer

class TimeoutTimer(private val owner: FloatingWindowView) : CountDownTimer(3000L, 10L) {
    override fun onFinish() {
        if (!owner.isShown) {
            owner.timer?.cancel()
            return
        }
        if (!owner.isDragging && owner.timer != null) {
            owner.expanded = false
            owner.collapse()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (!owner.isShown) {
            owner.timer?.cancel()
        }
    }
}
