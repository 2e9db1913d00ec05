/*
 * Keeps a CastCodeEditText formatted while the user types, using several of that field's
 * properties as shared state. For each edit, beforeTextChanged records start + after as
 * maxLengthHint, and onTextChanged decides whether the edit is a deletion and sets
 * ignoreTextChange. afterTextChanged then notifies the input listener, stores the formatted code
 * in lastCastCode, and either rewrites the text or only moves the cursor. The flag set in
 * onTextChanged is read in afterTextChanged for the same edit, so the callback order matters.
 */
package com.tencent.wemeet.sdk.base.widget

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class CastCodeTextWatcher(private val editText: CastCodeEditText) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        LoggerHolder.d(LogTag.DEFAULT, "afterTextChanged")
        // The listener hears every change, including an empty text, before any reformatting. A
        // setText below runs this method again, which sends a second notice for the formatted
        // text.
        editText.inputListener?.onCodeChanged(
            editText.castCode.toString(),
            editText.isCompleted()
        )
        val afterText = s.toString()
        if (afterText.isEmpty()) {
            editText.ignoreTextChange = false
            return
        }
        // A cursor at 0 or 20 turns formatting back on, even after a deletion.
        if (editText.selectionStart == 0 || editText.selectionStart == 20) {
            editText.ignoreTextChange = false
        }

        //formatting
        val formatText = editText.formatCode(afterText)
        editText.lastCastCode = formatText
        if (formatText != afterText && !editText.ignoreTextChange) {
            editText.setText(formatText)
            editText.setSelection(formatText.length)
        }
        if (editText.ignoreTextChange) {
            // maxLengthHint is start + after, the end of the changed range. For example, deleting
            // one character at 5 gives 5 + 0 = 5, so the cursor stays where the deletion happened.
            editText.setSelection(editText.maxLengthHint)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        LoggerHolder.d(LogTag.DEFAULT, "beforeTextChanged")
        editText.maxLengthHint = start + after
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // An insertion at offset 0 returns here and keeps ignoreTextChange from the previous edit.
        if (start == 0 && count > 0) {
            return
        }
        val text = editText.text.toString()
        // TextUtils.isEmpty also treats a null lastCastCode as empty, which keeps the !! below
        // from failing.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(editText.lastCastCode)) {
            return
        }
        val textFormat = editText.formatCode(text)
        val newSelection: Int
        // A text with no more code characters than the last code counts as a deletion: formatting
        // is suppressed and the cursor stays at start.
        if (editText.castCode.length <= editText.lastCastCode!!.replace("\u00A0", "").length) {
            editText.ignoreTextChange = true
            newSelection = start
        } else {
            editText.ignoreTextChange = false
            newSelection = textFormat.length
        }
        editText.lastSelection = newSelection
    }
}
