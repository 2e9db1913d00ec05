/*
 * Activity that shows the after-meeting summary layout by default and requests a transparent
 * status bar, reporting fixed flags for full-screen without a title bar.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import androidx.annotation.LayoutRes
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity

class AfterMeetingSummaryActivity(@LayoutRes private val layoutRes: Int = R.layout.wm_activity_after_meeting_summary) :
    BaseActivity() {

    override fun isStatusBarTransparent(): Boolean = true

    val isTitleBarVisible: Boolean get() = false

    val isFullScreen: Boolean get() = true

    override val layoutResId: Int get() = layoutRes
}
