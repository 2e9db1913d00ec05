package com.tencent.wemeet.module.login.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet

/**
 * Sheet callback that only closes the sheet with animation. All click arguments are ignored.
 */
internal class LoginMethodSheetDismissHandler(private val actionSheet: ActionSheet) : (View?, Int, ActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(p1: View, p2: Int, p3: ActionSheet.ActionSheetItem?) {
        actionSheet.dismissAnimated()
    }
}
