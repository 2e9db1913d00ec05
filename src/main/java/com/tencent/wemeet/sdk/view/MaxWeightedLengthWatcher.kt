/*
 * Enforces the same weighted length as MaxCharInputFilter (printable ASCII 1, others 2), but after
 * edits instead of before them. beforeTextChanged records where the edit starts and how many chars
 * it inserts. afterTextChanged uses that to split the text into the untouched prefix, the inserted
 * part and the untouched suffix, then trims the inserted part from its end until the whole fits.
 * The constructor attaches the watcher to the EditText.
 */
package com.tencent.wemeet.sdk.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class MaxWeightedLengthWatcher(
    private val maxLength: Int,
    private val mEditText: EditText
) : TextWatcher {
    private var skipNextChange: Boolean = false
    private var userChanged: Boolean = false
    /**
     * Start index and inserted count of the current edit, captured before the change so
     * afterTextChanged can locate the inserted text.
     */
    private var selectionStart = 0
    private var replacedCount = 0

    private fun Char.charWidth(): Int = if (isAsciiPrintable) 1 else 2
    private val Char.isAsciiPrintable: Boolean get() = this in ' '..'\u007F'

    private fun CharSequence.weightedLength(): Int = sumOf { it.charWidth() }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        selectionStart = start
        replacedCount = after
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        var text = mEditText.text.toString()

        if (text.weightedLength() > maxLength) {
            try {
                val validBeforeString = text.substring(0, selectionStart)
                val validEndString = text.substring(selectionStart + replacedCount, text.length)
                var newText = text.substring(selectionStart, selectionStart + replacedCount)
                // Trimming happens only if the text outside the insertion fits by itself;
                // otherwise the text is left over the limit.
                if (validBeforeString.weightedLength() + validEndString.weightedLength() <= maxLength) {
                    // Example: maxLength 4 and "中文" typed after "ab" gives weight 6; dropping 文
                    // gives "ab中" at weight 4, and the cursor goes right after 中.
                    while (text.weightedLength() > maxLength && newText.isNotEmpty()) {
                        newText = newText.substring(0, newText.length - 1)
                        text = "$validBeforeString$newText$validEndString"
                    }
                    // setText fires this watcher again with the trimmed text, which is within the
                    // limit and so passes through without trimming.
                    mEditText.setText(text)
                    mEditText.setSelection(validBeforeString.length + newText.length)
                }
            } catch (exception: Exception) {
                // An exception from the substring indices is logged, and the text is kept as it
                // is.
                LoggerHolder.log(3, LogTag.DEFAULT.name, null, exception, "unknown_file", "unknown_method", 0)
            }
        }
        if (skipNextChange) {
            skipNextChange = false
        } else {
            userChanged = true
        }
    }

    init {
        mEditText.addTextChangedListener(this)
    }
}
