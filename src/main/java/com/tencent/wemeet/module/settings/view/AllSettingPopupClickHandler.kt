/*
 * Action-sheet item handler that sends the view model one of two actions, carrying the setting's
 * id and chosen by actionCode.
 */
package com.tencent.wemeet.module.settings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class AllSettingPopupClickHandler(
        private val id: Int,
        private val actionCode: Int?,
        private val view: AllSettingRecyclerView
    ) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        val data = Variant.newMap()
        data.set("id", id)
        // Only 101103 and 101105 send anything, so any other code or a null actionCode makes the
        // tap do nothing. Position and item are not read. Example: actionCode 101105 with id 7
        // sends {id: 7} under 649900086.
        when (actionCode) {
            101103 -> view.getViewModel().handle(367995203, data)
            101105 -> view.getViewModel().handle(649900086, data)
        }
    }
}
