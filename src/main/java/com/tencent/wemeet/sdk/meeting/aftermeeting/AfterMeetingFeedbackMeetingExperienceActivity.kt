/*
 * Shows the meeting-experience feedback screen as an overlay window. After BaseActivity builds the
 * layout, onLayoutCreated makes the window transparent, bottom-aligned and full-size, and lets a
 * touch outside it finish the activity.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity

class AfterMeetingFeedbackMeetingExperienceActivity(
    private val layoutRes: Int = R.layout.wm_activity_after_meeting_feedback_meeting_experience
) : BaseActivity() {

    override val layoutResId: Int get() = layoutRes

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        setupWindowStyle()
    }

    /** 配置窗口样式 */
    private fun setupWindowStyle() {
        // 由窗口绘制系统栏背景，状态栏透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // 视图放在窗口底部
        window.setGravity(Gravity.BOTTOM)
        // Reassigning the modified params is what applies them; with both sizes set to
        // MATCH_PARENT, the window fills the screen.
        window.attributes = window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        // 点击窗口外部时结束页面
        setFinishOnTouchOutside(true)
        // 透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

}
