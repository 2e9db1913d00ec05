package com.tencent.wemeet.module.schedulemeeting.view

import com.google.android.material.tabs.TabLayout

/** The month tab picks the month type (day grid or week-of-month) and redraws the month panel. */
internal class MonthTypeTabListener(private val view: PeriodMeetingCustomRepeatView) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val item = view.customMonthTypeList.getOrNull(tab.position) ?: return
        view.recurringMonthType = item["month_type"].asInt()
        view.updateFrequencyPanel(view.recurringFrequency)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
