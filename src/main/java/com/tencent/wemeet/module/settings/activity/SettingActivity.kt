/*
 * Main settings screen. It inflates its content through SettingBinding when tracing starts, then
 * sets up the header and gives each of its three setting lists its own layout manager. An
 * is_finish_now extra closes the screen during early creation. On every resume it refreshes the
 * beta list and passes the current system notification state to the normal list.
 */
package com.tencent.wemeet.module.settings.activity

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.core.app.NotificationManagerCompat

import com.tencent.wemeet.module.base.StartupTimeStatisticUtil
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.binding.SettingBinding
import com.tencent.wemeet.sdk.base.BaseActivity

class SettingActivity(@LayoutRes private val layoutId: Int = R.layout.wm_settings_activity_setting) :
    BaseActivity() {

    /**
     * Assigned only in logTraceStart, so onLayoutCreated and onResume depend on that having run
     * first.
     */
    private lateinit var binding: SettingBinding

    private var transparentStatus = true
    override val layoutResId: Int get() = layoutId
    /**
     * Tracing stays on, because transparentStatus starts true and nothing here changes it.
     */
    override fun isTraceEnabled(): Boolean = transparentStatus
    override fun onEarlyCreate(savedInstanceState: Bundle?) {
        super.onEarlyCreate(savedInstanceState)
        // finish() only schedules the close, so the rest of creation still runs after this call.
        if (intent.getBooleanExtra("is_finish_now", false)) {
            finish()
        }
    }

    override fun logTraceStart() {
        super.logTraceStart()
        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        binding.headerView.setMiddleText(R.string.wm_meeting_setting_title)
        binding.headerView.setDefaultAction(this)
        // The left header button and the system back key both send the same statistic report after
        // the screen closes.
        binding.headerView.setLeftClickListener {
            finish()
            StartupTimeStatisticUtil.reportVmLeakEnd(3, 0)
        }
        val billLayoutManager = SettingNoScrollLayoutManager(this)
        val orgLayoutManager = SettingFixedLayoutManager(this)
        val blockLayoutManager = SettingStaticLayoutManager(this)
        binding.normalSettingList.layoutManager = billLayoutManager
        binding.settingRecyclerView.layoutManager = orgLayoutManager
        binding.betaSettingList.layoutManager = blockLayoutManager
    }

    override fun onBackPressed() {
        super.onBackPressed()
        StartupTimeStatisticUtil.reportVmLeakEnd(3, 0)
    }

    override fun onResume() {
        super.onResume()
        binding.betaSettingList.updateUI()
        // Reads areNotificationsEnabled afresh on each resume and passes true when the app may
        // post notifications.
        binding.normalSettingList.dispatchBoolean(NotificationManagerCompat.from(this).areNotificationsEnabled())
    }

    companion object
}
