/*
 * Fills and shows the schedule share sheet when its bound boolean prop changes. The new value is
 * the direct flag for resolveShareAction; the result is stored in the sheet's type and then picks
 * the title, the app query and the action number given to every item, so a click maps back to the
 * same channel.
 */
package com.tencent.wemeet.module.invite.view

import android.content.pm.ResolveInfo
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.EmailAppResolver
import com.tencent.wemeet.sdk.util.FirstLaunchTracker
import com.tencent.wemeet.sdk.util.ShareActionFactory
import com.tencent.wemeet.sdk.util.SmsSender

class ScheduleShareSheetPropHandler(
    private val viewSheet: ScheduleShareActionSheet,
    private val activity: BaseActivity,
) :
    StatefulViewModel.PrimitivePropChangedHandler {

    override fun handlePropChanged(newValue: Variant.Primitive, oldValue: Variant.Primitive) {
        viewSheet.type = viewSheet.resolveShareAction(activity, newValue.asBoolean())
        val items = when (viewSheet.type) {
            24 -> {
                viewSheet.setTitle(activity.getString(R.string.wm_schedule_calendar_application))
                val apps: List<ResolveInfo> = FirstLaunchTracker.getCalendarInsertActivities(activity)
                ShareActionFactory.toShareTargetArrays(activity, apps, 24)
            }
            25 -> {
                viewSheet.setTitle(activity.getString(R.string.wm_schedule_email_application))
                val apps: List<ResolveInfo> = EmailAppResolver.queryEmailApps(activity)
                ShareActionFactory.toShareTargetArrays(activity, apps, 25)
            }
            else -> {
                viewSheet.setTitle(activity.getString(R.string.wm_schedule_sms_application))
                val apps: List<ResolveInfo> = SmsSender.querySmsActivities(activity)
                ShareActionFactory.toShareTargetArrays(activity, apps, 26)
            }
        }
        viewSheet.setItemLists(items)
        viewSheet.show()
    }
}
