/*
 * An item-click callback for a login-method action sheet. It reports its fixed method type to the
 * host view's view model and then finishes the sheet's activity.
 */
package com.tencent.wemeet.module.login.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class LoginMethodChoiceHandler(private val hostView: MVVMView<StatefulViewModel>, private val methodType: Int, private val actionSheet: IActionSheet) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        hostView.getViewModel().handle(523357113, Variant.ofInt(methodType))
        // When the sheet has no activity, the view-model call has already been made and only the
        // finish is skipped.
        val activity = actionSheet.activity ?: return
        activity.finish()
    }
}
