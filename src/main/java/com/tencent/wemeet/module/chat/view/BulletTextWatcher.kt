/*
 * Watches the message input and acts only after each edit. It compares the value stored through
 * getBulletStyle with the input's current lineCount; if they are equal it returns early. Otherwise
 * it scrolls the edit box to the bottom and stores the new line count.
 */
package com.tencent.wemeet.module.chat.view

import android.text.Editable
import android.text.TextWatcher

class BulletTextWatcher(private val bulletView: InMeetingBulletControlView) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val oldCount = InMeetingBulletControlView.getBulletStyle(bulletView)
        if (oldCount != InMeetingBulletControlView.getBinding(bulletView).layoutMsgInput.etMeetingMessage.lineCount) {
            bulletView.scrollEditToBottom()
        } else {
            return
        }
        InMeetingBulletControlView.setBulletStyle(bulletView,
            InMeetingBulletControlView.getBinding(bulletView).layoutMsgInput.etMeetingMessage.lineCount
        )
    }

}
