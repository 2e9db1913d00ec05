/*
 * Shared item-click callback that does nothing, for items whose clicks need no response.
 */
package com.tencent.wemeet.sdk.base.widget.dialog

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

object ActionSheetDialogIgnore: (View, Int, IActionSheet.ActionSheetItem) -> Unit {
    override fun invoke(view: View, position: Int, item: IActionSheet.ActionSheetItem) {
        // ignore
    }
}
