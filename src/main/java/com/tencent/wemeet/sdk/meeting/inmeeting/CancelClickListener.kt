/*
 * Closes the given grid sheet when a view is clicked, then records a cancel-click statistics event
 * with no parameters.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.view.View

import com.tencent.wemeet.sdk.appcommon.Statistics

/**
 * 取消操作
 */
internal class CancelClickListener(private val sheet: GridLayoutSheet) : (View) -> Unit {
    override fun invoke(it: View) {
        sheet.dismiss()
        Statistics.stat("e#meeting_more#cancel#click", emptyMap())
    }
}
