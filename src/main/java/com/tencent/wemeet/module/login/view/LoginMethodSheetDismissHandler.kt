/*
 * An action-sheet callback that ignores the clicked view, position and item, and only dismisses
 * the sheet with animation.
 */
package com.tencent.wemeet.module.login.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class LoginMethodSheetDismissHandler(private val actionSheet: IActionSheet) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        actionSheet.dismissAnimated()
    }
}
