/*
 * An action sheet click callback bound to a single ProxyTypeData entry. Any click sends that
 * entry's type to the view model of the NetworkProxyView, whatever position or item was tapped.
 */
package com.tencent.wemeet.module.proxy.activity

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class TypeItemClickListener(private val view: NetworkProxyView, private val typeData: ProxyTypeData) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        onTypeItemClick(itemView, position, item)
    }

    fun onTypeItemClick(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        // Sends a fixed integer and the type as an Int Variant; for example, type 1 sends
        // Variant.ofInt(1). The sheet is not dismissed here.
        view.getViewModel().handle(
            30037561,
            Variant.ofInt(typeData.type),
        )
    }
}
