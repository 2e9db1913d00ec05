/*
 * After each edit of the email field, sends the field's current text to the view model and then
 * refreshes the save button state.
 */
package com.tencent.wemeet.module.account.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class EmailChangeWatcher(private val view: ProfileEmailView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        // The text is read from the binding's edit field, not from the Editable passed to this
        // callback.
        view.getViewModel()
            .handle(
                478783713,
                Variant.ofMap(
                    "email" to view.binding.accountEmailEdit.text.toString()
                ))
        // This is called after the view model has been given the new text.
        view.updateSaveButtonState()
    }
}
