/*
 * Shows the lab settings screen with a titled header whose back button closes it. onLayoutCreated
 * reads binding, which is only assigned in logTraceStart. logTraceStart must therefore run first,
 * or the lateinit access throws.
 */
package com.tencent.wemeet.module.settings.activity

import android.os.Bundle
import android.view.View
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.binding.LabSettingBinding
import com.tencent.wemeet.sdk.base.BaseActivity

class LabSettingActivity(override val layoutResId: Int =R.layout.wm_settings_activity_lab_setting) : BaseActivity() {
    private lateinit var binding: LabSettingBinding

    private var showTitleBar = true

    /**
     * showTitleBar is never changed in this class, so tracing is always enabled here.
     */
    override fun isTraceEnabled(): Boolean = showTitleBar

    override fun logTraceStart() {
        super.logTraceStart()
        binding = LabSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        binding.headerView.setMiddleText(R.string.wm_meeting_lab_setting_title)
        binding.headerView.setLeftImage(
            com.tencent.wemeet.module.base.R.drawable.wm_back_normal,
            com.tencent.wemeet.module.base.R.string.wm_abt_common_back
        )
        binding.headerView.setLeftClickListener(View.OnClickListener { finish()})
    }
}
