/*
 * After every change to the email field, asks the profile email view to refresh its clear and save
 * controls.
 */
package com.tencent.wemeet.module.account.view

import android.text.Editable
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class EmailValidationWatcher(private val view: ProfileEmailView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        view.updateClearAndSaveState()
    }
}
