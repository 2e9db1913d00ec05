/*
 * Shows a list of time zones with one preselected, under a header whose Cancel action closes the
 * screen. Callers go through start, which packs the starting position and the zone list into the
 * intent. onLayoutCreated unpacks them into the TimeZoneRecyclerView and then sets up the header.
 * The view binding is created in logTraceStart, so that hook must run before onLayoutCreated reads
 * binding, or the lateinit access throws.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.schedulemeeting.binding.TimeZoneListBinding
import com.tencent.wemeet.module.schedulemeeting.view.TimeZoneRecyclerView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.DensityUtil

/**
 * 时区选择
 */
class TimeZoneListActivity(@LayoutRes private val layoutId: Int = com.tencent.wemeet.module.schedulemeeting.R.layout.wm_activity_timezone_list) :
    BaseActivity() {

    private lateinit var binding: TimeZoneListBinding

    override fun logTraceStart() {
        super.logTraceStart()
        // Inflates the binding and installs its root as the content view, which initHeader later
        // depends on.
        binding = TimeZoneListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun isTraceEnabled(): Boolean {
        return enableStatusBar
    }

    private var enableStatusBar = true

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        window.statusBarColor = Color.WHITE
        // A missing position extra falls back to 0, the first entry.
        val pos = intent.getIntExtra("custom_content", 0)
        val rlTimeZone = findViewById<TimeZoneRecyclerView>(com.tencent.wemeet.module.schedulemeeting.R.id.rlTimeZone)!!
        // If the list extra is absent or is not a list, no zones are set, but selectPosition still
        // runs.
        intent.getParcelableExtra<Variant>("timezone_list")?.asList()?.let { intent ->
            rlTimeZone.setTimeZones(intent)
        }
        // Runs after setTimeZones, so the position indexes into the list that was just loaded.
        rlTimeZone.selectPosition(pos)
        initHeader()
    }

    private fun initHeader() {
        binding.detailInfoHeaderView.run {
            val contentSize = DensityUtil.dp2px(R.dimen.wm_schedule_common_text_size).toFloat()
            val space = DensityUtil.dp2px(R.dimen.wm_schedule_common_space)
            setMiddleText(R.string.wm_time_zone_select)
            setMiddleTextSize(contentSize)
            setLeftOnlyText(context.getString(R.string.wm_cancel))
            setLeftOnlyTextSize(contentSize)
            setLeftOnlyTextXOffset(space)
            // Cancel finishes the activity without sending any result from this class.
            setLeftClickListener { finish() }
        }
    }

    override val layoutResId: Int get() {
        return layoutId
    }

    companion object {
        fun start(context: Context, position: Int, timezoneList: Variant) {
            val intent = Intent(context, TimeZoneListActivity::class.java)
            intent.putExtra("custom_content", position)
            intent.putExtra("timezone_list", timezoneList)
            // NEW_TASK lets a context that is not an activity start this screen; CLEAR_TOP
            // finishes any activities above an existing instance in the task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
