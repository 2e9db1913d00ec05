/*
 * Action-sheet item handler that sends one fixed action carrying the setting's id, whatever item
 * was picked. Unlike AllSettingPopupClickHandler, it has no action code to choose a target.
 */
package com.tencent.wemeet.module.settings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class AllSettingRecordPopupClickHandler(
        private val id: Int,
        private val view: AllSettingRecyclerView
    ) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        val data = Variant.newMap()
        // For id 7 the map sent is {id: 7}.
        data.set("id", id)
        view.getViewModel().handle(193262378, data)
    }
}
