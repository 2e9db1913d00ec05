/*
 * On confirm, copies the dialog's password onto the join view, then requests the join; the
 * password is set before requestJoin runs.
 */
package com.tencent.wemeet.module.joinmeeting.activity

import android.content.DialogInterface
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinPwdInputDialog

internal class PwdDialogConfirmListener(private val joinView: JoinView, private val dialog: JoinPwdInputDialog) :
    Function2<DialogInterface, Int, Unit> {
    override fun invoke(dialogInterface: DialogInterface, which: Int) {
        joinView.password = dialog.password
        joinView.requestJoin()
    }
}
