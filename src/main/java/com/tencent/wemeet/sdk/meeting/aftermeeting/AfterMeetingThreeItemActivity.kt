/*
 * Shows the three-item after-meeting layout in a full-screen window with a transparent background
 * and status bar, anchored to the bottom and closed by a touch outside it.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity

class AfterMeetingThreeItemActivity(private val layoutId: Int = R.layout.wm_activity_after_meeting_three_item) :
    BaseActivity() {

    override val layoutResId: Int get() = layoutId

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        setupWindow()
    }

    private fun setupWindow() = window.run {
        // This flag must be set for the statusBarColor assignment on the next line to take effect.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = Color.TRANSPARENT
        setGravity(Gravity.BOTTOM)
        val params = getAttributes()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        setAttributes(params)
        setFinishOnTouchOutside(true)
        setBackgroundDrawableResource(android.R.color.transparent)
    }

}
