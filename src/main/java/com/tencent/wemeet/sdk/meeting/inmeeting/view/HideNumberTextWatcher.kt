/*
 * Keeps a HideNumberEditText's displayNumber and rawNumber in step with its trimmed text, and
 * clears a shown number once the user types past it. afterTextChanged reads and writes
 * numberHidden, displayNumber, rawNumber and maskLength on that field. When this watcher is
 * attached to the same field, its own setText call re-enters afterTextChanged, so the state set
 * before that call decides how the nested pass behaves.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.text.Editable
import android.text.TextWatcher

class HideNumberTextWatcher(
        private val editText: HideNumberEditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Decremented once per call, before any early return.
        editText.maskLength--
        val sequence = s.toString()
        // trim space
        var start = 0
        var end = sequence.length - 1
        var startFlag = false
        // Manual trim that drops chars at or below ' ' from both ends. E.g. " 12 " gives start 1
        // and end 2, so the result is "12". All-blank or empty text ends with start past end,
        // which gives "".
        while (start <= end) {
            val index = if (!startFlag) start else end
            val isWhiteSpace = sequence[index] <= ' '
            if (!startFlag) {
                if (!isWhiteSpace) startFlag = true else start++
            } else {
                if (!isWhiteSpace) break else end--
            }
        }
        val trimedSequence = sequence.subSequence(start, end + 1).toString()

        // Once a display value differing from rawNumber is stored and not yet hidden, the first
        // edit wipes it. Only characters typed beyond the old display length survive: display
        // "abc" and text "abcd" leave "d".
        if (editText.displayNumber.isNotEmpty() &&
                editText.rawNumber.isNotEmpty() &&
                editText.displayNumber != editText.rawNumber &&
                !editText.numberHidden &&
                trimedSequence.isNotEmpty()
        ) {
            val left = if (trimedSequence.length > editText.displayNumber.length) {
                val temp = trimedSequence.substring(editText.displayNumber.length)
                temp
            } else {
                ""
            }
            // Set before setText, so a nested pass skips this branch and stores the leftover as
            // both raw and display value.
            editText.numberHidden = true
            editText.setText(left)
            editText.setSelection(left.length)
            return
        }

        // rawNumber follows only real changes, so re-entering the same display text keeps the
        // stored raw value.
        if (editText.displayNumber != trimedSequence) {
            editText.rawNumber = trimedSequence
        }
        editText.displayNumber = trimedSequence
        // 重置上一次的状态
        editText.numberHidden = false
    }
}
