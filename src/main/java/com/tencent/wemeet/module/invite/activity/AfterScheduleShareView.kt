/*
 * A FrameLayout MVVM view bound to view model type 383957620, which drives it through three
 * annotated properties. initUiData builds and shows an AfterScheduleActionSheet.
 * onAddToSysCalendar checks calendar permission and sends the result back. onShareToWeChat passes
 * its data to the sheet. Row taps and sheet dismissal go back to the view model as handle calls,
 * and the sheet's dismissal listener finishes the activity. onShareToWeChat does nothing until
 * initUiData has created the sheet.
 */
package com.tencent.wemeet.module.invite.activity

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.settings.calendar.CalendarManager
import com.tencent.wemeet.sdk.util.AppNameHelper

@WemeetModule(name = "invite")
class AfterScheduleShareView(context: Context, attrs: AttributeSet): FrameLayout(
    context, attrs
), MVVMView<StatefulViewModel> {

    override val viewModelType: Int
        get() = 383957620

    private var actionSheet: AfterScheduleActionSheet? = null

    /**
     * ActionSheet初始化
     */
    @VMProperty(653800452)
    fun initUiData(value: Variant.Map) {
        val sheet = AfterScheduleActionSheet(this.getActivity(), this@AfterScheduleShareView)
        actionSheet = sheet
        // Each initUiData call replaces actionSheet with a new sheet. A row tap sends handle
        // 179762693 with "row_index" set to the tapped index. Dismissal sends 311190546 with an
        // empty map.
        sheet.setData(this.getActivity(), value, dataCb = {
            val params = Variant.CREATOR.newMap().apply {
                set("row_index", it)
            }
            getViewModel().handle(179762693, params)
        }, dismissCb = {
            getViewModel().handle(311190546, Variant.CREATOR.newMap())
        })
        this.actionSheet?.setDismissListener {
            if (!this.getActivity().isFinishing) {
                this.getActivity().finish()
            }
        }
        actionSheet?.show()
    }

    /**
     * 写系统日历
     */
    @VMProperty(657748422)
    fun onAddToSysCalendar(value: Variant.Map) {
        val meeting = value.copy()
        val params = Variant.CREATOR.ofMap().apply { this["meeting"] = meeting }
        val cal = CalendarManager
        // If permission is already held, granted=true is reported at once; otherwise the user's
        // answer is reported later under the same id 295562905 with the same params.
        if (cal.checkHasCalendarPermission()) {
            params["granted"] = true
            // 写系统日历权限，权限申请结果回调
            getViewModel().handle(295562905, params)
            return
        }
        // The cast throws ClassCastException if this view is hosted by any other activity.
        val activity = getActivity() as AfterScheduleShareActivity
        cal.requestCalendarPermission(
            activity = activity,
            title = activity.getString(
                R.string.wm_use_calendar_permission_setting_rationale,
                AppNameHelper.getAppName(activity)
            ),
            message = activity.getString(R.string.wm_use_calendar_permission_setting),
            callback = {
                params["granted"] = it
                getViewModel().handle(295562905, params)
            }
        )
    }

    /**
     * 分享到微信
     */
    @VMProperty(192396763)
    fun onShareToWeChat(value: Variant.Map) {
        actionSheet?.shareToWeChat(value.copy())
    }
}
