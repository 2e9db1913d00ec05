/*
 * An action sheet click callback that closes the ActionSheet it was built with, using an
 * animation. It ignores which view, position or item was tapped.
 */
package com.tencent.wemeet.module.proxy.activity

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class ModeCancelClickListener(private val actionSheet: ActionSheet) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    /**
     * Forwards to onCancelModeClick, so that this object can be passed wherever a three-argument
     * click lambda is expected.
     */
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        onCancelModeClick(itemView, position, item)
    }

    fun onCancelModeClick(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        actionSheet.dismissAnimated()
    }
}
