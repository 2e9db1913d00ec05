package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The marker beside the top panel's meeting-info icon that hints at the meeting-info shortcut.
 * It shows until hideTips is called; refresh lays it out again after the immersive bars change.
 */
class MeetingInfoPeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var tipsShown = true

    fun hideTips() {
        tipsShown = false
        refresh()
    }

    fun refresh() {
        visibility = if (tipsShown) VISIBLE else GONE
        requestLayout()
    }
}
