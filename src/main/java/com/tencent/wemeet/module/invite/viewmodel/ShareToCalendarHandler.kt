/*
 * Turns a property change into a calendar share. It reads the subject, notes, recurrence rule,
 * begin time and end time from the map, then passes them to dispatchShare with type 24 and the
 * rule as extra.
 */
package com.tencent.wemeet.module.invite.viewmodel

import android.content.Context
import android.util.Log
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ShareToCalendarHandler(private val viewModel: MeetingSharingViewModel, val context: Context) : StatefulViewModel.MapPropChangedHandler {
    override fun handlePropChanged(newValue: Variant.Map, oldValue: Variant.Map) {
        // When there is no shareItem, the change is dropped and nothing is logged or shared.
        viewModel.shareItem?.apply {
            LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "share_to_calendar: $newValue", null, "unknown_file", "unknown_method", 0)

            // begin_time and end_time are read as seconds and scaled to milliseconds; for example,
            // 3600 becomes 3600000. Multiplying by the Long 1000L gives a Long result.
            val beginTime = newValue.getInteger("begin_time")
            val endTime = newValue.getInteger("end_time") * 1000L
            val notes = newValue.getString("notes")
            val subject = newValue.getString("subject")
            val recurringRule = newValue.getString("recurring_rule")

            viewModel.dispatchShare(
                context = context,
                subject = subject,
                begin = (1000L * beginTime),
                end = endTime,
                content = notes,
                type = 24,
                extra = recurringRule
            )
        }
    }
}
