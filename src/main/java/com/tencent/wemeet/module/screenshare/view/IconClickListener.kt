package com.tencent.wemeet.module.screenshare.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import kotlin.jvm.functions.Function1

/**
 * Listener invoked when the icon is clicked.
 *
 * @param iconView the parent [ScreenShareIconView] view
 * @see [Function1]
 */
internal class IconClickListener(private val iconView: ScreenShareIconView) : ((View) -> Unit) {
    /**
     * Clicks do nothing unless the activity is in picture-in-picture and checkValid passes. The
     * cast throws if the icon is hosted by any other activity type.
     */
    override fun invoke(view: View) {
        val activity = iconView.activity as InMeetingView2
        if (activity.isInPip && iconView.isValid()) {
            iconView.viewModel.handle(69734327)
        }
    }
}
