/*
 * An action sheet click callback that closes the ActionSheet it was built with, using an
 * animation. It ignores which view, position or item was tapped.
 */
package com.tencent.wemeet.module.proxy.activity

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class TypeCancelClickListener(private val actionSheet: ActionSheet) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {

    /**
     * Forwards to onCancelTypeClick, so that this object can be passed wherever a three-argument
     * click lambda is expected.
     */
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        onCancelTypeClick(itemView, position, item)
    }

    fun onCancelTypeClick(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        actionSheet.dismissAnimated()
    }
}
