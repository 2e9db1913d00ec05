/*
 * Shows a sheet of apps for sending a scheduled meeting by calendar, e-mail or SMS, and starts the
 * chosen share. The constructor creates a MeetingSharingViewModel, binds it to the hosting
 * activity, stores receivers on it and registers ScheduleShareSheetPropHandler, which later calls
 * resolveShareAction, fills the list and shows the sheet. A click on an entry dismisses the sheet,
 * stores the chosen item on the view model, starts a share on the entry's channel and finishes the
 * hosting activity.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.view.View
import android.widget.AdapterView
import com.tencent.wemeet.module.invite.viewmodel.MeetingSharingViewModel
import com.tencent.wemeet.sdk.getAppSettings
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet2
import com.tencent.wemeet.sdk.util.EmailAppResolver
import com.tencent.wemeet.sdk.util.FirstLaunchTracker
import com.tencent.wemeet.sdk.util.SmsSender

class ScheduleShareActionSheet(
    view: MVVMView<*>,
    meetingItem: Variant.Map,
    receivers: Array<String>?,
    from: Int
) : ActionSheet2(view, false, false) {

    /**
     * Built from the view's activity with caller 0, which then goes into every request map as
     * share_caller.
     */
    internal val viewModel: MeetingSharingViewModel = MeetingSharingViewModel(view.getActivity(), 0)

    // 24: calendar, 25: e-mail, 26: SMS, 0: none available
    var type = 24

    /**
     * Picks the share channel: 24 calendar, 25 e-mail, 26 SMS, 0 when none is available. With
     * direct set, calendar wins only when FirstLaunchTracker.hasCalendarInsertActivity is true; otherwise
     * e-mail is preferred over SMS.
     */
    internal fun resolveShareAction(context: Context, direct: Boolean): Int {
        // The direct branch returns on every path, so the code below runs only when direct is
        // false, and that path never returns 24 even when a calendar app exists.
        if (direct) {
            return if (!FirstLaunchTracker.hasCalendarInsertActivity(context)) {
                if (EmailAppResolver.hasEmailApp(context)) {
                    // sp_need_calendar is written true only for calendar and false for e-mail or
                    // SMS; when nothing is available (0) it keeps its earlier value. Example:
                    // direct, no calendar insert activity and an e-mail app present gives 25 and
                    // stores false.
                    getAppSettings(context).edit().putBoolean("sp_need_calendar", false).apply()
                    25
                } else if (SmsSender.hasSmsApp(context)) {
                    getAppSettings(context).edit().putBoolean("sp_need_calendar", false).apply()
                    26
                } else {
                    0
                }
            } else {
                getAppSettings(context).edit().putBoolean("sp_need_calendar", true).apply()
                24
            }
        }
        if (EmailAppResolver.hasEmailApp(context)) {
            getAppSettings(context).edit().putBoolean("sp_need_calendar", false).apply()
            return 25
        }
        if (SmsSender.hasSmsApp(context)) {
            getAppSettings(context).edit().putBoolean("sp_need_calendar", false).apply()
            return 26
        }
        return 0
    }

    init {
        // The host must be a BaseActivity; the cast throws otherwise.
        val activity: BaseActivity = view.getActivity() as BaseActivity
        BaseActivity.bindUi(activity, viewModel)
        // Set before any share so EmailShareHandler can pass these addresses on to dispatchShare.
        viewModel.receivers = receivers

        setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            each(meetingItem, activity, parent, view, position, id)
        })

        setOnDialogDismissListener(SheetDismissAction(this, activity))
        // The sheet is filled and shown only when this prop changes; its boolean value becomes the
        // direct flag of resolveShareAction.
        viewModel.bindProp(
            421619,
            ScheduleShareSheetPropHandler(this, activity)
        )

        viewModel.thisMethodIsOnlyForLegacyCodeAttached(MVVMViewHelper.getBaseActivity(view).navigatorContext)

        viewModel.reportFrom(from.toString())
    }

    /**
     * Only clicks on a tagged row with a non-null parent do anything. shareItem is stored before
     * each share call because dispatchShare takes the icon and app name from it, and
     * EmailShareHandler ignores results while it is null. The from value "1" becomes the view
     * model's triggerFrom for later reports.
     */
    private fun each(
        meetingItem: Variant.Map,
        activity: BaseActivity,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val tag = view?.tag
        if (tag != null && parent != null) {
            if (isShowing()) {
                dismiss()
            }
            // The tag must be an ActionSheetItem holding a non-null item; otherwise the cast or !!
            // throws.
            val toolbarItem =
                (tag as ActionSheet2.ActionSheetItem).item!!
            when (toolbarItem.action) {
                24 -> {
                    viewModel.shareItem = toolbarItem
                    viewModel.shareByCalendar(meetingItem, "1")
                }
                25 -> {
                    viewModel.shareItem = toolbarItem
                    viewModel.shareByEmail(meetingItem, "1")
                }
                26 -> {
                    viewModel.shareItem = toolbarItem
                    viewModel.shareBySms(meetingItem, "1")
                }
            }

            // Runs for any action, including ones outside 24 to 26 that start no share, so a
            // handled click always ends the hosting activity unless it is already finishing.
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
