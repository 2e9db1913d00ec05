/*
 * Runs once after the page view's next global layout, removing itself before it refreshes the
 * frame size from the laid-out view.
 */
package com.tencent.wemeet.module.video.view

import android.view.ViewTreeObserver

internal class PageLayoutListener ( private val view: InMeetingVideoCustomPageView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.refreshFrameSize()
    }
}
