/*
 * Closes the share flow when invoked: it detaches and destroys the sheet's view model, then
 * finishes the activity unless it is already finishing.
 */
package com.tencent.wemeet.module.invite.view

import com.tencent.wemeet.sdk.base.BaseActivity

internal class SheetDismissAction(
    private val sheet: ScheduleShareActionSheet,
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        sheet.viewModel.thisMethodIsOnlyForLegacyCodeDetachedAndDestroy()
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

}
