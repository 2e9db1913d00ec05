/*
 * Acts as a dialog button listener through its function type: invoking it ignores the dialog and
 * the index, and sends the cancel action to the view's view model.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.DialogInterface
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

class SwitchPasswordCancelListener(
    private val view: InMeetingView
) : (DialogInterface, Int) -> Unit {
    fun onCancel(dialogInterface: DialogInterface, i: Int) {
        view.viewModel.handle(
            24,
        )
    }

    override fun invoke(dialogInterface: DialogInterface, i: Int) {
        onCancel(dialogInterface, i)
    }
}
