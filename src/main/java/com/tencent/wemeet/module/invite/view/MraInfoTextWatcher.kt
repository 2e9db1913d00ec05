/*
 * Forwards each edit of the watched text to the view model of the given InviteMraInfoView; the
 * before and during change callbacks do nothing.
 */
package com.tencent.wemeet.module.invite.view

import android.text.Editable
import android.text.TextWatcher
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

class MraInfoTextWatcher(private val mraInfoView: InviteMraInfoView) : TextWatcher {

    override fun afterTextChanged(text: Editable?) {
         // Null or empty text is sent as an empty string, so the handler always receives a string.
         mraInfoView.getViewModel().handle(
            793230, Variant.CREATOR.ofString(
                if (text != null && text.isNotEmpty()) text.toString() else ""
            )
            )
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
