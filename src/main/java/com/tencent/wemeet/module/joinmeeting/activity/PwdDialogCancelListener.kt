/*
 * When the password dialog is cancelled, stops the join button's progress and re-enables it so the
 * user can try again. It then notifies the view model with no parameters.
 */
package com.tencent.wemeet.module.joinmeeting.activity

import android.content.DialogInterface
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class PwdDialogCancelListener(private val joinView: JoinView) : Function2<DialogInterface, Int, Unit> {
    override fun invoke(dialogInterface: DialogInterface, which: Int) {
        joinView.binding.meetingJoinBtn.setProgressEnable(false)
        joinView.binding.meetingJoinBtn.setEnabled(true)
        joinView.viewModel.handle(
            832137718
        )
    }
}
