/*
 * Action-sheet item callback that dismisses, with animation, the sheet it was built with, whatever
 * view, position or item was tapped.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class ClearItemsDismissListener(private val sheet: ActionSheet) :
    Function3<View?, Int, IActionSheet.ActionSheetItem?, Unit> {
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        sheet.dismissAnimated()
    }
}
