/*
 * After each edit, runs the whole text through TextLengthLimiter.format with the current cursor
 * end. The result is written back only when it differs from what is shown.
 */
package com.tencent.wemeet.sdk.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class FormatWatcher(
    private val formatter: TextLengthLimiter,
    private val editText: EditText,
    private val maxLength: Int,
    private val ignoreEmoji: Boolean,
    private val countUtf8: Boolean
) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        val origin = editable.toString()
        val result = TextLengthLimiter.format(formatter, origin, editText.selectionEnd, maxLength, ignoreEmoji, countUtf8)
        var newContent = result.content
        if (newContent != origin) {
            // The returned selection is clamped to the new length, because truncation can leave it
            // past the end.
            val newSelection = if (result.selection > newContent.length) newContent.length else result.selection
            // setText triggers this watcher again, and the content check above is what ends that
            // second pass when the formatted text is unchanged.
            editText.setText(newContent)
            editText.setSelection(newSelection)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
