/*
 * A text field for a cast code of up to fifteen characters, shown in groups of three separated by
 * non-breaking spaces. formatCode builds that display form, castCode reads it back without the
 * separators, and isCompleted reports when all fifteen are present. A CastCodeTextWatcher is
 * attached at construction to receive the field's text changes.
 */
package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.KeyEvent
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.Locale

class CastCodeEditText @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet?, defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle
) :
    androidx.appcompat.widget.AppCompatAutoCompleteTextView(ctx, attrs, defStyleAttr) {

    companion object {
        /**
         * A non-breaking space is the group separator. formatCode and stripSpaces remove it before
         * counting, so it never counts toward codeLength.
         */
        private const val DOT = '\u00A0'
    }

    internal var ignoreTextChange = false
    internal var lastCastCode: String? = null
    internal var inputListener: InputListener? = null
    internal var lastSelection = 0
    internal var maxLengthHint = 0
    private val defaultTypeface: Typeface?
    private var defaultTextSize: Float
    private var groupSize = 3
    private var codeLength = 15
    private var initialLength = length()

    init {
        if (attrs != null) {
            val a = ctx.obtainStyledAttributes(attrs, R.styleable.WMCastCodeEditText)
            a.recycle()
        }
        letterSpacing = 0.05f
        defaultTypeface = typeface
        addTextChangedListener(CastCodeTextWatcher(this))
        defaultTextSize = textSize
    }

    interface InputListener {
        fun onCodeChanged(castCode: String, completed: Boolean)
    }

    /**
     * Drops old separators, cuts to codeLength, adds a separator after every third character
     * except the last, then uppercases; "abcdefg" becomes ABC, DEF, G joined by separators, while
     * "abcdef" gets no trailing separator.
     */
    internal fun formatCode(s: String): String {
        groupSize = 3
        var ns = s.replace("\u00A0", "")
        if (ns.length > codeLength) ns = ns.substring(0, codeLength)
        val sb = StringBuilder()
        for (i in 1..ns.length) {
            if (i % groupSize == 0 && i != ns.length) {
                sb.append("${ns[i - 1]}${DOT}")
                continue
            }
            sb.append(ns[i - 1])
        }
        return sb.toString().uppercase(Locale.getDefault())
    }

    private fun stripSpaces(sequence: CharSequence?): CharSequence {
        return sequence.toString().replace("\u00A0", "")
    }

    /**
     * True only when exactly codeLength characters remain once separators are removed.
     */
    internal fun isCompleted(): Boolean {
        return castCode.length == codeLength
    }

    val castCode: CharSequence
        get() = stripSpaces(text.toString())

    public override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "focused $focused", null, "unknown_file", "unknown_method", 0)
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    /**
     * Skips replacement when the offered text already equals the current text, so no needless text
     * change fires.
     */
    public override fun replaceText(text: CharSequence) {
        if (text.toString() == this.text.toString()) return
        super.replaceText(text)
    }

    fun setInputListener(inputListener: InputListener) {
        this.inputListener = inputListener
    }

    /**
     * Always returns false, so this view never consumes a key before the input method sees it.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean = false
}
