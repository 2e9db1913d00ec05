/*
 * Behaves like AllSettingPopupDismissHandler, closing the given sheet with animation on any tap
 * and ignoring the item and position.
 */
package com.tencent.wemeet.module.settings.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class AllSettingRecordPopupDismissHandler(
        private val actionSheet: ActionSheet
    ) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        actionSheet.dismissAnimated()
    }
}
