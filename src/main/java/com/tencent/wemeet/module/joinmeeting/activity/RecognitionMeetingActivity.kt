/*
 * Shows an activity over a dimmed background. Once the layout is created, it adds the dim-behind
 * flag to its window and sets the dim amount to 0.6, so whatever lies behind is darkened to 60%.
 */
package com.tencent.wemeet.module.joinmeeting.activity

import android.os.Bundle
import android.view.WindowManager
import com.tencent.wemeet.module.joinmeeting.R
import com.tencent.wemeet.sdk.base.BaseActivity

class RecognitionMeetingActivity : BaseActivity() {
    override val layoutResId: Int get() {
        return R.layout.wm_activity_recognition_meeting
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)

        setupDimmedWindow()
    }

    private fun setupDimmedWindow() {
        window.attributes.apply {
            // OR-ing the flag in keeps any flags already set on the window.
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }
        window.setDimAmount(0.6f)
    }
}
