/*
 * In-meeting settings screen. It inflates SettingInMeetingBinding when tracing starts, then sets
 * the header title and back action, and gives the settings list a SettingInMeetingLayoutManager.
 * The list is refreshed through updateUI on every resume.
 */
package com.tencent.wemeet.module.settings.activity

import android.os.Bundle
import androidx.annotation.LayoutRes

import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.binding.SettingInMeetingBinding
import com.tencent.wemeet.sdk.base.BaseActivity

class SettingInMeetingActivity(@LayoutRes private val layoutId: Int = R.layout.wm_settings_activity_setting_in_meeting) :
    BaseActivity() {

    /**
     * Assigned in logTraceStart and read by onLayoutCreated and onResume, so those calls need it
     * to have run first.
     */
    private lateinit var binding: SettingInMeetingBinding

    private var transparentStatus = true
    override val layoutResId: Int get() = layoutId
    /**
     * Returns true, because transparentStatus is never changed here.
     */
    override fun isTraceEnabled() = transparentStatus

    override fun logTraceStart() {
        super.logTraceStart()
        binding = SettingInMeetingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        binding.headerView.setMiddleText(R.string.wm_meeting_setting_title)
        binding.headerView.setDefaultAction(this)

        val layoutManager = SettingInMeetingLayoutManager(this)
        binding.allSetting.layoutManager = layoutManager
    }

    override fun onResume() {
        super.onResume()
        binding.allSetting.updateUI()
    }
}
