/*
 * Handles a date picked in the repeat-end picker. It passes the date to the view model as Unix
 * seconds, posts the same seconds on the default EventBus, and then finishes the activity.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnTimeSelectListener
import com.tencent.wemeet.sdk.event.DateSelectedEvent
import org.greenrobot.eventbus.EventBus
import java.util.Date

class RepeatDatePickListener(
    private val repeatView: MeetingFinishRepeatView
) : OnTimeSelectListener {

    override fun onTimeSelect(date: Date, view: View) {
        // date.time is in milliseconds, and integer division drops the fraction: 1,700,000,000,999
        // ms becomes 1,700,000,000 s.
        repeatView.viewModel.handle(2, Variant.ofInteger(date.time / 1000))
        EventBus.getDefault().post(DateSelectedEvent(date.time / 1000))
        repeatView.activity.finish()
    }
}
