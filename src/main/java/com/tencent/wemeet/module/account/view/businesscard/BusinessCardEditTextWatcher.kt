/*
 * Passes each finished text edit to the holder's edit listener, tagged with fieldIndex. Only
 * afterTextChanged does any work; the other two TextWatcher callbacks are empty.
 */
package com.tencent.wemeet.module.account.view.businesscard

import android.text.Editable
import android.text.TextWatcher

/**
 * 输入框文字改变监听器
 */
class BusinessCardEditTextWatcher(
    private val position: Int,
    private val fieldIndex: Int,
    private val editView: BusinessCardEditView.BusinessCardEditViewHolder
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is skipped, so onContentChanged never receives null text.
        s?.toString()?.let {
            editView.editListener.onContentChanged(fieldIndex, it)
        }
    }
}
