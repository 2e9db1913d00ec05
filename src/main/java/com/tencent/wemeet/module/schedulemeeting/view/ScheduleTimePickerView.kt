/*
 * Hosts the picker that chooses a meeting's begin date. When the view is attached, commitSelection
 * copies the pending selected, start and end dates into pickerOptions, logs the selected time and
 * redraws. Each later updateTime call runs the base update and then reports currentTime to the
 * options' time-change listener.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.wheel.view.DatePickerHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.Date

@WemeetModule(name = "schedule_meeting")
internal class ScheduleTimePickerView @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0,
) : BaseSchedulePickerView(context, attributeSet, defaultStyle), DatePickerHelper.BundleCallback {

    /**
     * The string is looked up from resources on every read, so it follows the current context's
     * locale.
     */
    override val title: String
        get() = context.getString(R.string.wm_begin_date_title)

    // Applies the pending dates to the picker options, then redraws the picker.
    private fun commitSelection() {
        with(pickerOptions) {
            selectedDate = pendingSelection.selectedDate
            startDate = pendingSelection.startDate
            endDate = pendingSelection.endDate
            // Logs at level 6 with the selected date's numeric time, without file or method
            // details.
            LoggerHolder.log(6, LogTag.DEFAULT.name, "${selectedDate.time.time}", null, "unknown_file", "unknown_method", 0)
        }
        refreshPicker()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after the base attach, so the pending dates overwrite whatever the options held
        // before attachment.
        commitSelection()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

    }

    override fun updateTime() {
        super.updateTime()
        // The base class updates first, then the listener gets currentTime in epoch milliseconds.
        pickerOptions.timeChangeListener.onTimeChanged(currentTime)
    }

    override fun onPickerReset() {
    }

}
