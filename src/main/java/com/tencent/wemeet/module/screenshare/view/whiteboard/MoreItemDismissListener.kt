/*
 * Action-sheet item callback that dismisses its sheet with animation, ignoring the tapped view,
 * position and item.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class MoreItemDismissListener(private val sheet: ActionSheet) :
    Function3<View?, Int, IActionSheet.ActionSheetItem?, Unit> {
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        sheet.dismissAnimated()
    }
}
