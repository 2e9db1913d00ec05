/*
 * Handles a confirm-dialog confirmation by clearing the page's dialog message and then running the
 * completion callback. The action and checked values are ignored.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.page.AppPageView
import com.syvonix.lib.applet.page.BasePageView
import com.syvonix.lib.applet.widget.ConfirmDialog

private class ActionCompleteListener(
    private val page: BasePageView,
    private val onComplete: () -> Unit
) : ConfirmDialog.ConfirmDialogAction {
    override fun onConfirm(action: String, checked: Boolean) {
        (page as AppPageView).clearDialogMessage()
        onComplete.invoke()
    }

}
