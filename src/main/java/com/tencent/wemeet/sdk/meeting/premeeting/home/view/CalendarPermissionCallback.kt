/*
 * Tells the home view model how the calendar permission request ended and records statistics
 * events along the way. The caller shares a boolean holder with this callback. onCancelled sets it
 * to true. After that, the grant and denial callbacks also record a click event on the description
 * popup before they notify the view model.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.logDebug
import kotlin.jvm.internal.Ref

class CalendarPermissionCallback(
    private val permissionShown: Ref.BooleanRef,
    private val mStatParams: Map<String, String>,
    private val mainView: HomeMainView
): BaseActivity.PermissionCallback {
    // The base wrapper reports a grant through onPermissionDenied, a denial through
    // onPermissionResult, a rationale tap through onPermissionGranted and its showing through
    // onCancelled.
    override fun onPermissionResult(permission: String, nextShouldShowRationale: Boolean) {
        // The click event is counted only if onCancelled has already run; the view model is told
        // in either case.
        if(permissionShown.element){
            Statistics.stat(
                "mainpage_calendarpermdescrpop_null_no_null_null_click",
                mStatParams
            )
        }
        // Action 17 gets result false here, while onPermissionDenied sends true.
        mainView.getViewModel().handle(17, Variant.ofMap("result" to false))
    }

    override fun onPermissionDenied(permission: String) {
        if(permissionShown.element){
            Statistics.stat(
                "mainpage_calendarpermdescrpop_null_yes_null_null_click",
                mStatParams
            )
        }
        mainView.getViewModel().handle(17, Variant.ofMap("result" to true))
    }

    override fun onPermissionGranted(onPositive: Boolean) {
        logDebug("onRationaleDialogClicked: $onPositive")
        // A negative tap is only logged; no statistic is sent.
        if (!onPositive) return
        Statistics.stat(
            "mainpage_calendarpermdescrpop_calendarpermpop_null_null_null_explore",
            mStatParams
        )
    }

    override fun onCancelled() {
        // Set before the event so both result callbacks see it; nothing in this class resets it.
        permissionShown.element = true
        Statistics.stat(
            "mainpage_calendarpermdescrpop_null_null_null_null_explore",
            mStatParams
        )
    }
}
