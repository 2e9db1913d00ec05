/*
 * Handles the decline button of a dialog: it reports false to the guide view's view model under
 * code 1231, then dismisses the dialog; PermissionConfirmClick sends true instead.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import android.content.DialogInterface
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog

private class PermissionCancelClick(private val view: GuideModelView, private val dialog: WmDialog) :
    (DialogInterface, Int) -> Unit {
    override fun invoke(dialogInterface: DialogInterface, int: Int) {
        view.viewModel.handle(
            1231, Variant.ofBoolean(false)
        )
        dialog.dismiss()
    }
}
