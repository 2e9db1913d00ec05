/*
 * Dismiss callback: detaches and destroys the sheet's view model, then runs the caller's
 * onDismiss.
 */
package com.tencent.wemeet.module.invite.activity

internal class SetDismissListenerAction(
    private val sheet: AfterScheduleActionSheet,
    private val onDismiss: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        sheet.viewModel.thisMethodIsOnlyForLegacyCodeDetachedAndDestroy()
        onDismiss()
    }
}
