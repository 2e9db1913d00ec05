/*
 * Item-click handler that ignores the clicked view, position and item, and dismisses the given
 * action sheet with animation.
 */
package com.tencent.wemeet.components.webview.view

import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet
import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet

internal class DismissItemClick(private val sheet: ActionSheet) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(view: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        sheet.dismissAnimated()
    }
}
