/*
 * Account selection view used for identity switching and bound to its own view model type.
 * handleArguments first passes any "switch_account_detail" bundle to the inherited
 * updateAccountDetail. It then sends one event whose map holds "from" and "from_url" only when
 * they are present.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant

@WemeetModule(name = "login")
class IdentitySwitchingView(context: Context, attrs: AttributeSet): AccountSelectionView(context, attrs), MVVMView<StatefulViewModel> {

    /**
     * containsKey is checked so an absent key gives null instead of the 0 that getLong returns for
     * missing keys.
     */
    private fun Bundle.getLongOrNull(key: String) = if (containsKey(key)) getLong(key) else null

    override val viewModelType: Int get() {
        return 448317071
    }
    
    fun handleArguments(arguments: Bundle?) {
        arguments?.getBundle("switch_account_detail")?.let { updateAccountDetail(it.toVariant()) }
        // This event is sent even when arguments is null, and in that case it carries an empty
        // map.
        viewModel.handle(336089617, Variant.newMap().apply {
            arguments?.getLongOrNull("from")?.let { set("from", it) }
            arguments?.getString("from_url", null)?.let { set("from_url", it) }
        })
    }
}
