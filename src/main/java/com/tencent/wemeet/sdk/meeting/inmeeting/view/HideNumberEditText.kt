/*
 * Shows a masked string in the field while keeping the unmasked string separately in `rawNumber`,
 * which callers read through `getRawNumber`. `setNumber` loads both strings and places the cursor
 * after the masked text. A `HideNumberTextWatcher` is attached to the field when it is
 * constructed. While the shown and raw strings differ, a delete key press empties the whole field.
 * Selection changes are passed to an optional listener.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class HideNumberEditText(ctx: Context,attrs:AttributeSet?)
: AppCompatEditText(ctx,attrs){

    internal var numberHidden = false
    /**
     * 要显示的加密的文本
     */
    internal var displayNumber = ""
    /**
     * 要隐藏的原始文本
     */
    internal var rawNumber = ""

    internal var maskLength = 0
    private var selectionListener: SelectionChangedListener? = null

    init {
        addTextChangedListener(HideNumberTextWatcher(this))
    }

    fun getRawNumber(): String {
        return rawNumber
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (displayNumber != rawNumber) {
                // Clearing the whole field means one delete press removes the masked value instead
                // of deleting a single masked character. The default key handling still runs
                // afterwards.
                text = null
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if(selectionListener == null) return
        selectionListener!!.onSelectionChanged(selStart,selEnd)
    }

    fun setNumber(showNumber: String, rawNumber: String) {
        numberHidden = true
        displayNumber = showNumber
        this.rawNumber = rawNumber
        maskLength = 2
        setText(showNumber)
        // Puts the cursor after the last shown character. If the text is null, the method returns
        // without setting a selection.
        setSelection(text?.length ?: return)
    }

    fun setSelectionChangedListener(l: SelectionChangedListener) {
        this.selectionListener = l
    }

    interface SelectionChangedListener {
        fun onSelectionChanged(selStart: Int, selEnd: Int)
    }
}
