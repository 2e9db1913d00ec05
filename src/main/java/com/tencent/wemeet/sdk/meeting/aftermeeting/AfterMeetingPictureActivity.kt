package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity

class AfterMeetingPictureActivity(
    @LayoutRes private val layoutRes: Int = R.layout.wm_activity_after_meeting_picture
) : BaseActivity() {

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        configureWindow()
    }

    override val layoutResId: Int get() = layoutRes

    private fun configureWindow() {
        // Needed for the transparent status bar colour below to be drawn by this window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.setGravity(Gravity.BOTTOM)
        val params = window.attributes
        // The window spans the width, wraps its content height and gravity is bottom, so content sits at the bottom over a
        // transparent background; touches outside the content finish the activity.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        setFinishOnTouchOutside(true)
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
