/*
 * Acts as a dialog button listener through its function type. When invoked, it reads the password
 * from the given JoinPwdInputDialog and sends it as a string Variant to the view's view model.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.DialogInterface
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinPwdInputDialog

class SwitchPasswordSubmitListener(
    private val view: InMeetingView,
    private val dialog: JoinPwdInputDialog
) : (DialogInterface, Int) -> Unit {
    /**
     * The password is read at click time, so it reflects the latest input; the dialog interface
     * and index are unused.
     */
    fun submitPassword(dialogInterface: DialogInterface, i: Int) {
        view.viewModel.handle(
            26,
            Variant.ofString(dialog.password)
        )
    }

    override fun invoke(dialogInterface: DialogInterface, i: Int) {
        submitPassword(dialogInterface, i)
    }
}
