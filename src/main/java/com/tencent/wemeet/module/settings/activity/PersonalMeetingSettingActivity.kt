/*
 * An activity that hosts the personal meeting settings view. It inflates its binding in
 * logTraceStart and passes the saved bundle to the view in logBundle. Back presses go to the view
 * first.
 */
package com.tencent.wemeet.module.settings.activity

import android.os.Bundle
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.binding.PersonalMeetingSettingActivityBinding
import com.tencent.wemeet.sdk.base.BaseActivity

class PersonalMeetingSettingActivity : BaseActivity() {
    private lateinit var binding: PersonalMeetingSettingActivityBinding
    override val layoutResId = R.layout.wm_settings_activity_personal_meeting_setting

    override fun isTraceEnabled(): Boolean = true

    override fun logTraceStart() {
        super.logTraceStart()
        // logBundle reads binding, so it relies on logTraceStart running first; otherwise the
        // lateinit access throws.
        binding = PersonalMeetingSettingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun logBundle(bundle: Bundle?) {
        super.logBundle(bundle)
        binding.personalMeetingSettingView.restoreState(bundle)
    }

    override fun onBackPressed() {
        //设置页面优先处理返回事件
        if (binding.personalMeetingSettingView.handleBackPressed()){
            return
        }
        super.onBackPressed()
    }
}
