/*
 * On click, reports the option's action to the fragment's callback with an empty map, and does not
 * dismiss the fragment.
 */
package com.tencent.wemeet.module.account.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant

internal class VerifyActionClickListener(private val fragment: RebindWechatVerifyDialogFragment, private val item: OptionItem) : Function1<View, Unit> {

    fun onActionClick(v: View) {
        fragment.callback.onResult(item.action, Variant.ofMap())
    }

    override fun invoke(v: View) {
        onActionClick(v)
    }
}
