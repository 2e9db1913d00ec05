package com.tencent.wemeet.module.screenshare.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet
import kotlin.jvm.functions.Function3

/**
 * Listener that dismisses the popup when invoked.
 *
 * @param actionSheet the popup view
 * @see [Function3]
 */
internal class PopupDismissListener(private val actionSheet: ActionSheet) :
    ((View?, Int, IActionSheet.ActionSheetItem?) -> Unit) {
    /**
     * The clicked view, position and item are ignored; any selection closes the sheet with its
     * dismiss animation.
     */
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        actionSheet.dismissAnimated()
    }
}
