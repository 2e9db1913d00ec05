/*
 * Handles the accept button of a dialog: it ticks the protocol checkbox, sends code 1224, replays
 * any action code the map carries, reports true under 1231, and dismisses the dialog.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import android.content.DialogInterface
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog

private class PermissionConfirmClick(
    private val view: GuideModelView,
    private val map: Variant.Map,
    private val dialog: WmDialog
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialogInterface: DialogInterface, int: Int) {
        view.binding.softwareProtocolCheckBox.setChecked(true)
        view.viewModel.handle(1224)
        // The action is optional; without that key, only the fixed codes 1224 and 1231 are sent.
        if (map.has("action")) {
            view.viewModel.handle(
                map.getInt("action")
            )
        }
        view.viewModel.handle(
            1231, Variant.ofBoolean(true)
        )
        dialog.dismiss()
    }
}
