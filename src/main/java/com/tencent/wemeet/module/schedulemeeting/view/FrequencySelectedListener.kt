package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnItemSelectedListener

/** The frequency wheel's pick becomes the recurring frequency and shows its week or month panel. */
internal class FrequencySelectedListener(private val view: PeriodMeetingCustomRepeatView) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        val item = view.frequencyList.getOrNull(index) ?: return
        view.recurringFrequency = item["frequency"].asInt()
        view.updateFrequencyPanel(view.recurringFrequency)
    }
}
