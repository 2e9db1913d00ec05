package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ScaleXSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

public class MeetingCodeEditText : AppCompatAutoCompleteTextView {

    private var spacing: Float = CODE_CHAR_LETTER_SPACING
    private var userKeyListener: View.OnKeyListener? = null
    private var step: Int = CODE_CHAR_STEP_9
    private var cursorPosition = length()
    private var lastCursorPosition = 0
    private var pasteListener: PasteListener? = null
    private var pasting = false
    private var deleteSpaceFlag = false
    private var maxNumber = MAX_CODE_LENGTH
    /**
     * Read by applyFormatting without a check, so setInputListener must be called before the first
     * text change or focus loss, or the access throws.
     */
    internal lateinit var mInputListener: InputListener
    private var textLength: Int = this.text.length
    private var previousCode: CharSequence = getMeetingCode()
    private val originalTypeface: Typeface?
    private var defaultTextSize = 0f

    public interface InputListener {
        /**
         * Callback when text changes
         * @param code Current code
         * @param isCompleted Whether it is complete
         */
        public fun onInputChanged(code: String, isCompleted: Boolean)
    }

    public interface PasteListener {
        /**
         * Paste callback function
         * @param text pasted content
         */
        public fun onTextPasted(text: String)

        /**
         * Monitor clicking on the "Paste" button
         */
        public fun onPaste()
    }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.WMMeetingCodeEditText)

            //spacing set properties
            spacing = array.getFloat(
                R.styleable.WMMeetingCodeEditText_wemeet_spacing,
                CODE_CHAR_LETTER_SPACING
            )

            //Set properties per group of numbers
            step = array.getInteger(
                R.styleable.WMMeetingCodeEditText_wemeet_step,
                CODE_CHAR_STEP_9
            )

            //Set the number of digits that need to be entered
            maxNumber = array.getInteger(
                R.styleable.WMMeetingCodeEditText_wemeet_maxNum,
                MAX_CODE_LENGTH
            )

            array.recycle()
        }
        letterSpacing = 0.05f
        originalTypeface = typeface

        // This goes through the override below, so the lambda also becomes userKeyListener and
        // sees DEL events sent by the input method. Returning false lets every key go on to normal
        // handling, where onKeyDown runs handleDeleteKey once. A later setOnKeyListener call
        // replaces it.
        setOnKeyListener { _, _, _ ->
            false
        }
        // Every edit comes back through applyFormatting, including the setText calls made while
        // formatting.
        addTextChangedListener(MeetingCodeTextWatcher(this))
        defaultTextSize = textSize
    }

    /**
     * Format and display the meeting code
     * First remove the separators, then group the digits, and finally set the cursor
     */
    private fun applyFormatting() {
        val code = getMeetingCode().toString()
        // Must run before the span loop. Besides building the text, it sets step to 3 for up to 10
        // digits and to 4 for more than 11.
        val desiredValue = formatMeetingCode(code)

        //  Send MeetingCode to the Listener
        mInputListener.onInputChanged(code, checkCompleted())

        //Process for control key
        if (code.isEmpty()) {
            deleteSpaceFlag = false
        }

        // This ends the recursion. The setText calls below fire the watcher again, and the second
        // pass finds the text already formatted.
        if (desiredValue == text.toString()) {
            return
        }
        //Setting Display Style
        val output = SpannableString(desiredValue)
        //Widen half-Angle white space Characters
        var spanIndex = 0
        // spanIndex advances once per digit and once more per separator, so each span covers the
        // separator that follows a digit. With the default spacing of 5 the scale is (5 + 1)
        // / 10 = 0.6. The bound keeps spans off the tail of the text.
        for (i in 0..code.length - 1) {
            if (spanIndex + 2 < output.length && output[spanIndex + 1] == '\u00A0') {
                spanIndex++
                output.setSpan(
                    ScaleXSpan((spacing + 1) / 10),
                    spanIndex,
                    spanIndex + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spanIndex++
        }
        //The value on the screen does not change in some cases
        //The space is separate from the following numeric digit by a blank screen
        if (output.length - 1 == text.toString().length &&
            selectionStart == selectionEnd &&
            text.toString().length > selectionStart && deleteSpaceFlag
        ) {
            // Reached only when handleDeleteKey saw DEL right after a separator. Instead of
            // reflowing, the character before the caret is overwritten with a separator and the
            // caret steps back one. This setText passes through the watcher again.
            val curPos: Int = selectionStart
            val setTextValue = StringBuffer(text.toString())
            setTextValue.setCharAt(selectionStart - 1, Char(0x00A0))
            super.setText(setTextValue.toString(), TextView.BufferType.SPANNABLE)
            cursorPosition = curPos - 1
            setSelection(cursorPosition)
            return
        }

        super.setText(output, TextView.BufferType.SPANNABLE)
        //Manually set the cursor position
        //Unless a space was deleted or the text got shorter, the cursor position is moved
        if (!deleteSpaceFlag && !isShorterThanPrevious()) {
            cursorPosition += (text?.length ?: (0 - previousCode.length))
        } else {
            deleteSpaceFlag = false
        }
        //Processing cursor runs outside the border
        if (cursorPosition > this@MeetingCodeEditText.length()) {
            cursorPosition = this@MeetingCodeEditText.length()
        }
        if (cursorPosition < 0) {
            cursorPosition = 0
        }
        setSelection(cursorPosition)
    }

    /**
     * The current code is shorter than the previous code
     */
    /** State accessors of the code watcher ([com.tencent.wemeet.sdk.base.widget.MeetingCodeTextWatcher]). */
    internal fun updateCursorPosition(position: Int) {
        cursorPosition = position
    }

    internal fun updatePreviousCode(code: CharSequence) {
        previousCode = code.toString()
    }

    internal fun setTextLength(length: Int) {
        textLength = length
    }

    internal fun getTextLength(): Int = textLength

    internal fun isDeleteSpaceFlag(): Boolean = deleteSpaceFlag

    internal fun setDeleteSpaceFlag(flag: Boolean) {
        deleteSpaceFlag = flag
    }

    internal fun getLastCursorPosition(): Int = lastCursorPosition

    internal fun runApplyFormatting() {
        applyFormatting()
    }

    private fun isShorterThanPrevious(): Boolean = (text?.length ?: 0) <= previousCode.length

    /**
     * Format meeting code as 123 456 7890
     */
    internal fun formatMeetingCode(code: String): String {
        var desiredValue = ""
        // Up to 10 digits get a separator after every third digit except the ninth, e.g. 12345 →
        // 123 45 and 1234567890 → 123 456 7890.
        if (code.length in 0..MEET_CODE_SHORT_END_LENGTH) {
            step = CODE_CHAR_STEP_9 //Short connection meeting code segmentation
            for (i in 0..code.length - 1) {
                desiredValue += code[i]
                if (i % step == step - 1 &&
                    i + 1 != MEET_CODE_SHORT_START_LENGTH &&
                    i + 1 != MEET_CODE_SHORT_END_LENGTH
                ) {
                    desiredValue += "\u00A0"
                }
            }
            return desiredValue
        }
        // Exactly 11 digits are grouped 3-4-4: 12345678901 → 123 4567 8901. The second insert
        // index counts the first separator.
        if (code.length == MEET_CODE_LONG_LENGTH) {
            val sb = StringBuilder(code)
            sb.insert(3, '\u00A0').insert(8, '\u00A0')
            return sb.toString()
        }
        // 12 or more digits form groups of four with no trailing separator, e.g. 123456789012 →
        // 1234 5678 9012.
        step = CODE_CHAR_STEP_10 //The long connection meeting code is segmented
        for (i in 0..code.length - 1) {
            desiredValue += code[i]
            if (i % step == step - 1 && i + 1 != code.length) {
                desiredValue += "\u00A0"
            }
        }
        return desiredValue
    }

    /**
     * Full input
     */
    internal fun checkCompleted() = getMeetingCode().length == maxNumber

    /**
     * Whether the entered meeting code is long enough to be valid
     */
    public fun isValid(): Boolean {
        val meetingCode = getMeetingCode()
        // This is only a lower bound: 9 or more digits count, whatever maxNumber is.
        return meetingCode.length >= MEET_CODE_SHORT_START_LENGTH
    }

    private fun notifyPasteListener() {
        this.pasteListener?.onPaste()
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        // When the base class gives no connection, nothing is wrapped.
        val inputConnection = super.onCreateInputConnection(outAttrs) ?: return null
        return PasteAwareInputConnection(inputConnection)
    }

    public inner class PasteAwareInputConnection(inputConnection: InputConnection) :
        InputConnectionWrapper(inputConnection, true) {

        override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean =
            try {
                // pasting is cleared before the listener runs. If the listener calls
                // setTextWithPasteRecognition, the flag turns true and the input method's text is
                // committed as empty, so the listener's text is kept. The listener is called on
                // every commit, typed or pasted.
                pasting = false
                pasteListener?.onTextPasted(text.toString())
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "handleClipBoardContentResult：commitText -> $pasting",
                    null, "unknown_file", "unknown_method", 0
                )
                if (pasting) {
                    super.commitText("", newCursorPosition)
                } else {
                    super.commitText(text, newCursorPosition)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "commitText：$e",
                    null, "unknown_file", "unknown_method", 0
                )
                // Any failure is logged and reported to the input method as handled.
                true
            }

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // A deletion reaching further back than forward becomes a DEL key press and release.
            // sendKeyEvent then hands it to the key listener and handleDeleteKey, as for a
            // hardware key.
            if (beforeLength > afterLength) {
                return sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(
                    KeyEvent(
                        KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL
                    )
                )
            }
            return super.deleteSurroundingText(beforeLength, afterLength)
        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // The stored listener sees input-method keys first; returning true consumes the event
            // before the base connection gets it.
            if (userKeyListener?.onKey(this@MeetingCodeEditText, event.keyCode, event) == true) {
                return true
            }
            return super.sendKeyEvent(event)
        }
    }

    override fun setOnKeyListener(l: View.OnKeyListener?) {
        // Kept so PasteAwareInputConnection can forward input-method key events to the same
        // listener.
        userKeyListener = l
        super.setOnKeyListener(l)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //Process for control key
        handleDeleteKey(keyCode, event)
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "keyCode = $keyCode, event = ${event?.action}",
            null, "unknown_file", "unknown_method", 0
        )
        return super.onKeyUp(keyCode, event)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Never consumes a key ahead of the input method, and skips the base pre-IME handling.
        return false
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "focused $focused",
            null, "unknown_file", "unknown_method", 0
        )
        // Leaving the field re-runs formatting even when the text did not change.
        if (!focused) {
            applyFormatting()
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The base paste runs first, so the pasted text is already in place when the listener is
        // told.
        val consumed = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) {
            notifyPasteListener()
        }
        return consumed
    }

    override fun replaceText(text: CharSequence) {
        // A completion equal to the current text is skipped, which avoids a watcher pass and a
        // caret reset.
        if (text.toString() == this.text.toString()) {
            return
        }
        super.replaceText(text)
    }

    //Processing for Keys
    private fun handleDeleteKey(keyCode: Int, event: KeyEvent?) {
        // True only for DEL with the caret just after a separator at a multiple of step + 1, e.g.
        // 4 or 8 for groups of three ("123 |456"). The && chain short-circuits, so cursorPosition
        // drops by one only on ACTION_DOWN of such a key.
        deleteSpaceFlag = getMeetingCode().isNotEmpty() &&
                keyCode == KeyEvent.KEYCODE_DEL &&
                selectionStart - 1 > 0 && text.toString()
            .substring(selectionStart - 1, selectionStart) == "\u00A0" &&
                selectionStart % (step + 1) == 0 &&
                when (event?.action) {
                    KeyEvent.ACTION_DOWN -> {
                        cursorPosition--; true
                    }
                    else -> false
                }
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "keyCode = $keyCode, event = ${event?.action}, mDelSpaceFlag = $deleteSpaceFlag,  mCursorPosition = $cursorPosition",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        lastCursorPosition = cursorPosition
    }

    ///////////////////////////////////////////////////////////////////////////
    // public API
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Set the callback after entering the text (whether it is complete or not)
     * @param listener InputListener
     */
    public fun setInputListener(listener: InputListener) {
        mInputListener = listener
    }

    /**
     * Set pasteListener
     * @param listener
     */
    public fun setOnCutCopyPasteListener(listener: PasteListener) {
        pasteListener = listener
    }

    /**
     * Maximum number of input digits
     */
    public fun setMaxNumber(number: Int) {
        maxNumber = number
        // The length filter counts separators, so room for two is added: 12 digits allow 14
        // characters. Only this setter installs a filter; maxNumber from the XML attribute does
        // not.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxNumber + 2)) //Here is adding two spaces
    }

    /**
     * Meeting code without separators
     */
    public fun getMeetingCode(): CharSequence {
        // Only U+00A0 is stripped; any other character stays in the code.
        return removeNbsp(text.toString())
    }

    /**
     * Set the text and mark it as coming from paste recognition
     */
    public fun setTextWithPasteRecognition(msg: String) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "msg：$msg",
            null, "unknown_file", "unknown_method", 0
        )
        // commitText reads this after onTextPasted returns. Calling this method from that listener
        // therefore makes the input method's own text be dropped.
        pasting = true
        setText(msg)
    }

    ///////////////////////////////////////////////////////////////////////////
    // functional
    ///////////////////////////////////////////////////////////////////////////
    private fun removeNbsp(sequence: CharSequence) = sequence.toString().replace(Char(0x00A0).toString(), "")

    /**
     * color is a colour resource id resolved through context.getColor. API 29+ uses
     * BlendModeColorFilter, older versions the PorterDuff overload. Both use SRC_ATOP, so the
     * colour is painted only where the background is opaque.
     */
    fun setControlActivated(color: Int) {
        val b = background
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            b.colorFilter = BlendModeColorFilter(context.getColor(color), BlendMode.SRC_ATOP)
        } else {
            b.setColorFilter(
                context.getColor(color),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        background = b
    }

    private class MeetingCodeTextWatcher(
        val text: MeetingCodeEditText
    ) : TextWatcher {
        /**
         * applyFormatting may call setText, which re-enters here. The loop ends once the text is
         * already formatted.
         */
        override fun afterTextChanged(s: Editable?) {
            //Regroup the digits and set the cursor
            text.applyFormatting()
        }

        /**
         * Records the raw text, separators included, before each edit; isShorterThanPrevious
         * compares the new length against it.
         */
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            //Remember the text before the change
            text.previousCode = s?.toString() ?: ""
            text.textLength = s?.length ?: 0
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    companion object {

        /**
         * Character spacing
         */
        private const val CODE_CHAR_LETTER_SPACING = 5f

        /**
         * Digits per group of long connection meeting codes
         */
        private const val CODE_CHAR_STEP_10 = 4

        /**
         * Digits per group of short connection meeting codes
         */
        private const val CODE_CHAR_STEP_9 = 3
        /**
         * The number of digits of the current long connection meeting code
         */
        private const val MEET_CODE_LONG_LENGTH = 11
        /**
         * Start length of short connection meeting
         */
        private const val MEET_CODE_SHORT_START_LENGTH = 9

        /**
         * The maximum length of a short connection meeting
         */
        private const val MEET_CODE_SHORT_END_LENGTH = 10
        /**
         * Maximum number of input digits
         */
        private const val MAX_CODE_LENGTH = 12

    }

}
