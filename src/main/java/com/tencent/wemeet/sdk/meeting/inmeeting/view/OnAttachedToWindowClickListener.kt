package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.view.View

/**
 * The toolbar's "more" icon: asks the view model for the more menu, which answers by showing the
 * sheet (240582).
 */
class OnAttachedToWindowClickListener(private val moduleView: InMeetingToolbarModuleView) : (View) -> Unit {
    override fun invoke(v: View) {
        moduleView.notifyMoreMenuRequest()
    }
}
