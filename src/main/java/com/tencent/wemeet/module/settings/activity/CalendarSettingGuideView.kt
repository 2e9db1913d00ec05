/*
 * Connects a view model to a bottom sheet that guides the user through calendar setup. When the
 * view model pushes UI data, a CalendarSettingGuideSheet is built, filled and shown. The sheet's
 * action reports back to the view model, and closing the sheet finishes the hosting activity. The
 * view model can also dismiss the sheet or ask for calendar permission. It receives the permission
 * outcome as a map whose "granted" entry is a boolean.
 */
package com.tencent.wemeet.module.settings.activity

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.settings.calendar.CalendarManager
import com.tencent.wemeet.sdk.util.AppNameHelper

@WemeetModule(name = "settings")
class CalendarSettingGuideView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), MVVMView<StatefulViewModel> {
    override val viewModelType: Int
        get() = 411471250
    var calendarSettingGuideActionSheet: CalendarSettingGuideSheet?= null

    @VMProperty(name = 102400)
    fun initUiData(data: Variant.Map) {
        // Each data push builds a new sheet and replaces this reference, so dismiss reaches only
        // the most recent sheet.
        calendarSettingGuideActionSheet = CalendarSettingGuideSheet(activity, this)
        calendarSettingGuideActionSheet?.bindContent(data) {
            viewModel.handle(217677306, Variant().asMap())
        }
        calendarSettingGuideActionSheet?.setDismissListener {
            // Skips finish when the activity is already finishing.
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        calendarSettingGuideActionSheet?.show()
    }

    @VMProperty(name = 102402)
    fun dismiss() {
        calendarSettingGuideActionSheet?.dismiss()
    }

    @VMProperty(name = 102401)
    fun requestPermission() {
        val calendarManager = CalendarManager
        // A permission that is already held is reported at once with granted = true, and no prompt
        // is shown.
        if (calendarManager.checkHasCalendarPermission()) {
            val result = Variant.ofMap()
            result["granted"] = true
            viewModel.handle(653033432, result)
        } else {
            // This view must sit inside a CalendarSettingGuideActivity; under any other activity
            // this cast throws.
            val activity = activity as CalendarSettingGuideActivity
            calendarManager.requestCalendarPermission(
                activity,
                activity.getString(
                    R.string.wm_use_calendar_permission_setting_rationale,
                    AppNameHelper.getAppName(activity)
                ),
                activity.getString(R.string.wm_use_calendar_permission_setting)
            ) { granted ->
                val result = Variant.ofMap()
                result["granted"] = granted
                viewModel.handle(653033432, result)
            }
        }
    }
}
