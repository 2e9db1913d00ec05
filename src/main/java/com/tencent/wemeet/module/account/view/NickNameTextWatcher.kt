/*
 * After each change to the nickname field, asks the profile nickname view to recompute whether
 * saving is enabled.
 */
package com.tencent.wemeet.module.account.view

import android.text.Editable
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class NickNameTextWatcher(private val view: ProfileNickNameView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        view.updateSaveButtonEnabled()
    }
}
