/*
 * After every change, trims characters at or below space from both ends of the text and passes the
 * result to the view's search. The other two callbacks do nothing.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.text.Editable
import android.text.TextWatcher

/**
 * 监听输入的变换 文本的裁剪
 */
class TrimTextWatcher(private val view: ChooseCountyView) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        val editText = s.toString()
        var s = 0
        var e = editText.length - 1
        var start = true

        // The loop first moves s past leading blanks, then moves e back past trailing ones. For "
        // ab " it ends with s=2 and e=3, giving "ab"; all-blank or empty text gives "".
        while (s <= e) {
            val char = editText[if (start) s else e]
            val empty = char <= ' '
            if (start.not()) {
                if (!empty) {
                    break
                } else {
                    e--
                }
            } else {
                if (empty) {
                    s++
                } else {
                    start = false
                }
            }
        }

        val text = editText.subSequence(s, e + 1).toString()
        view.search(text)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
