package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnItemSelectedListener

/** The step wheel's pick becomes the view's recurring step. */
internal class SyncAlertClickListener(private val view: PeriodMeetingCustomRepeatView) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        view.stepList.getOrNull(index)?.let { view.recurringStep = it["step"].asInt() }
    }
}
