/*
 * Hides the soft keyboard when the select-member sheet is touched outside. onTouchOutside also
 * drops focus from the search field.
 */
package com.tencent.wemeet.module.chat.view

import android.app.Activity
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.base.widget.ResetableEditText
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetDialog
import com.tencent.wemeet.sdk.util.KeyboardHelper

class SelectMemberOutsideTouchListener(
    private val dialogFragment: SelectMemberDialogFragment,
) : BottomSheetDialog.TouchOutsideInterceptor {

    /**
     * The cast throws if the fragment is detached, because activity is then null.
     */
    override fun interceptTouchOutside() = KeyboardHelper.hideKeyboard(
        dialogFragment.activity as Activity
    )

    override fun onTouchOutside() {
        val editText = dialogFragment.view?.findViewById<ResetableEditText?>(
            R.id.reSearchPrivateChat
        ) ?: return
        KeyboardHelper.hideKeyboardFromView(editText)
        editText.clearFocus()
    }
}
