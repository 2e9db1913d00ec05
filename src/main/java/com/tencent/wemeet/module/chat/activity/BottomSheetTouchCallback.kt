/*
 * Decides what a tap outside the chat sheet does: while the soft keyboard is shown, the tap is
 * intercepted to hide the keyboard and clear focus from the message input.
 */
package com.tencent.wemeet.module.chat.activity

import android.widget.EditText
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetDialog
import com.tencent.wemeet.sdk.util.KeyboardHelper

class BottomSheetTouchCallback(
    private val fragment: UserListChattingFragment
) : BottomSheetDialog.TouchOutsideInterceptor {

    override fun interceptTouchOutside(): Boolean {
        // Without a host activity this returns false, so the tap is not intercepted.
        val activity = fragment.activity ?: return false
        return KeyboardHelper.isKeyboardShown(activity)
    }

    override fun onTouchOutside() {
        val activity = fragment.activity ?: return
        val view = activity.findViewById<EditText>(R.id.etMeetingMessage) ?: return
        KeyboardHelper.hideKeyboardFromView(view)
        view.clearFocus()
    }
}
