package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet

class MeetingEndCancelListener(private val sheet: ActionSheet) : (View?, Int, ActionSheet.ActionSheetItem?) -> Unit {

    override fun invoke(v: View, position: Int, item: ActionSheet.ActionSheetItem?) {
        // Only dismisses the sheet; the shared flag and view model are left untouched.
        sheet.dismissAnimated()
    }
}
