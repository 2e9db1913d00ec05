/*
 * Adapts an action sheet item-click callback so that any click, whatever its view, position or
 * item, dismisses that same sheet with animation.
 */
package com.tencent.wemeet.components.webview.main

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class ActionSheetDismissListener(private val actionSheet: ActionSheet) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(view: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        actionSheet.dismissAnimated()
    }
}
