/*
 * Closes the wrapped action sheet with its animation whenever an item is clicked, whatever view,
 * index or item comes with the click.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet
import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet

/**
 * Dismiss action sheet listener
 */
internal class ActionSheetDismissListener(private val actionSheet: ActionSheet) :
    (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {

    override fun invoke(p1: View?, p2: Int, p3: IActionSheet.ActionSheetItem?) {
        onDismissClick(p1, p2, p3)
    }

    /**
     * All three arguments are ignored. They exist only so the method fits the action sheet's click
     * signature.
     */
    fun onDismissClick(view: View?, index: Int, item: IActionSheet.ActionSheetItem?) {
        actionSheet.dismissAnimated()
    }
}
