/*
 * After each edit of the phone number field, updates the dial view in order. It clears the name
 * tied to the old number, stores the new number and refreshes the dial button. It then clears the
 * name error, updates dialMode and shows the delete icon only while the field has text.
 */
package com.tencent.wemeet.module.invite.activity

import android.text.Editable
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

internal class DialNumberWatcher(
    private val dialView: PSTNDialInviteDialView
) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        // trim { it <= ' ' } strips spaces and control characters from both ends, so " 138 "
        // becomes "138".
        val dialNumber: String = s.toString().trim { it <= ' ' }
        dialView.clearNameOnNumberChange()
        dialView.phoneNumber = dialNumber
        dialView.refreshDialButtonState()
        dialView.showNameError("")
        val doSomething: Int = dialView.dialMode - 1
        dialView.dialMode = doSomething
        dialView.setDeleteIconVisible(
            !dialView.binding.etPhoneNumber.getText().isNullOrEmpty()
        )
    }
}
