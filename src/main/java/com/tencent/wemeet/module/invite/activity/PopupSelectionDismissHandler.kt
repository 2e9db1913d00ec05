package com.tencent.wemeet.module.invite.activity

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet

/**
 * Used as a sheet item callback that only closes the sheet, whichever item is tapped.
 */
internal class PopupSelectionDismissHandler(private val actionSheet: ActionSheet) : (View?, Int, ActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(view: View, position: Int, item: ActionSheet.ActionSheetItem?) {
        this.actionSheet.dismissAnimated()
    }
}
