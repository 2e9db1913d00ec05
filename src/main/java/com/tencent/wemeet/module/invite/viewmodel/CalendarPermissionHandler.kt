/*
 * Reports calendar permission to the sharing view model when the watched map property changes. It
 * copies the incoming map and takes one of three paths. If permission is already held, the copy
 * goes back with "granted" set to true. If the context is not a BaseActivity, it goes back with
 * "granted" set to false. Otherwise the user is prompted with a rationale that names the app, and
 * GrantedCallback handles the answer.
 */
package com.tencent.wemeet.module.invite.viewmodel

import android.content.Context
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.settings.calendar.CalendarManager
import com.tencent.wemeet.sdk.util.AppNameHelper

class CalendarPermissionHandler(private val viewModel: MeetingSharingViewModel, private val context: Context) : StatefulViewModel.MapPropChangedHandler {
    override fun handlePropChanged(newValue: Variant.Map, oldValue: Variant.Map) {
        // The "granted" flag is written into this copy and never into newValue.
        val args = newValue.copy()
        val calendarManager = CalendarManager
        // When permission is already held, the result is reported at once and no prompt is shown.
        if (calendarManager.checkHasCalendarPermission()) {
            args["granted"] = true
            viewModel.handle(
                507839960,
                args
            )
            return
        }
        // Requesting permission needs a BaseActivity, so any other Context is reported as not
        // granted without asking the user.
        val activity = context as? BaseActivity
        if (activity == null) {
            args["granted"] = false
            viewModel.handle(
                507839960,
                args
            )
            return
        }

        // GrantedCallback takes the same args map and reports the result once the
        // user answers.
        calendarManager.requestCalendarPermission(
            activity,
            activity.getString(R.string.wm_use_calendar_permission_setting_rationale, AppNameHelper.getAppName(activity)),
            activity.getString(R.string.wm_use_calendar_permission_setting),
            GrantedCallback(args, viewModel)
        )
    }
}
