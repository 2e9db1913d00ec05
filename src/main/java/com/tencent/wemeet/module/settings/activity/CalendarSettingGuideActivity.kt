/*
 * Hosts the calendar setting guide screen from a layout resource and turns off the transition
 * animation whenever it pauses.
 */
package com.tencent.wemeet.module.settings.activity

import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.sdk.base.BaseActivity

class CalendarSettingGuideActivity(override val layoutResId: Int =R.layout.wm_calendar_setting_guide_activity) : BaseActivity() {

    override fun onPause() {
        super.onPause()
        // disable the close animation
        overridePendingTransition(0, 0)
    }
}
