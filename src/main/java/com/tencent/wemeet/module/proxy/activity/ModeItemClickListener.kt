/*
 * An action sheet click callback bound to a single ModeData entry. Any click sends that entry's
 * scope to the view model of the NetworkProxyView, whatever position or item was tapped.
 */
package com.tencent.wemeet.module.proxy.activity

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class ModeItemClickListener(private val view: NetworkProxyView, private val modeData: ModeData) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        onModeItemClick(itemView, position, item)
    }

    fun onModeItemClick(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        // Sends a fixed integer and the scope as an Int Variant; for example, scope 2 sends
        // Variant.ofInt(2). The sheet is not dismissed here.
        view.getViewModel().handle(
            1152283808,
            Variant.ofInt(modeData.scope),
        )
    }
}
