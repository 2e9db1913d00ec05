/*
 * Action sheet item callback bound to a fixed id and wording. When any item is chosen, it ignores
 * the view, position and item, and sends a map with the keys id and wording to the dial view's
 * view model.
 */
package com.tencent.wemeet.module.invite.activity

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class PopupSelectionItemHandler(private val dialView: PSTNDialInviteDialView, private val id: Int, private val wording: String) : (View, Int, IActionSheet.ActionSheetItem) -> Unit {
    override fun invoke(view: View, position: Int, item: IActionSheet.ActionSheetItem) {
        dialView.getViewModel().handle(
            331389774,
            Variant.ofMap("id" to this.id, "wording" to this.wording)
        )
    }
}
