/*
 * Passes the mail dialog's current input to the callback after every edit. It reads the text from
 * the dialog's etInput field, not from the Editable it is given, so the callback always gets that
 * field's full text.
 */
package com.tencent.wemeet.module.record.view

import android.text.Editable
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

internal class RecordMailInputWatcher(
    private val callback: (email: String) -> Unit,
    private val mailDialog: RoomsCloudRecordMailInputDialog
) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        val inputText = mailDialog.binding.etInput.text.toString()
        callback.invoke(inputText)
    }
}
