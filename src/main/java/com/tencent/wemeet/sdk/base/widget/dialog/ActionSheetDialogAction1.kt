/*
 * Item-click callback that ignores the view, position and item and reports action 1 with an empty
 * Variant, so every item click sends the same action.
 */
package com.tencent.wemeet.sdk.base.widget.dialog

import android.view.View
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

class ActionSheetDialogAction1(private val listener: StatefulViewModel.UIActionListener): (View, Int, IActionSheet.ActionSheetItem) -> Unit {
    override fun invoke(view: View, position: Int, item: IActionSheet.ActionSheetItem) {
        listener.onAction(1, Variant.EMPTY)
    }
}
