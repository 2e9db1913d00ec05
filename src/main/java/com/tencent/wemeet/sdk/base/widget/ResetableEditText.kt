/*
 * An EditText that shows its own end compound drawable as a clear button, and lets a caller
 * replace text committed by the keyboard. The button appears only while the field is focused and
 * holds text. ClearButtonHelper watches text changes and drawable-state refreshes to put that
 * drawable in or take it out of the end slot. It also claims touches that land on the drawable,
 * and a down and up from the same pointer clears the text. Keyboard commits pass through
 * PasteRecognitionInputConnection, which reports each one to CutCopyPasteListener. If the listener
 * calls setTextWithPasteRecognition inside that callback, an empty string is committed instead of
 * the keyboard's text.
 */
package com.tencent.wemeet.sdk.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.Editable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2
import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnScrollFinishListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ResetableEditText : AppCompatEditText {
    /**
     * Built as a property initializer, so it runs after the superclass constructor and can read
     * the end drawable inflated from XML.
     */
    private val clearButtonHelper = ClearButtonHelper(context)

    // 设置监听
    private var clearListener: OnScrollFinishListener? = null
    /**
     * Hears about context-menu pastes and every keyboard commit.
     */
    private var cutCopyPasteListener: CutCopyPasteListener? = null

    // 为 true 时 commitText 提交空字符串
    private var pasteRecognition = false

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)

    constructor(ctx: Context, attrs: AttributeSet?, style: Int) : super(ctx, attrs, style)

    init {
        clearButtonHelper.attach()
    }

    private fun notifyPaste() {
        cutCopyPasteListener?.onPaste()
    }

    /**
     * Focus changes reach the view through drawable state rather than through text callbacks, so
     * this is where the button appears or hides when focus changes.
     */
    override fun drawableStateChanged() {
        clearButtonHelper.refresh()
        super.drawableStateChanged()
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val inputConnection = super.onCreateInputConnection(outAttrs) ?: return null
        return PasteRecognitionInputConnection(inputConnection)
    }

    /**
     * The listener is told of a paste only after the superclass has already inserted the clipboard
     * text.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        val result = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) {
            notifyPaste()
        }
        return result
    }

    /**
     * The non-short-circuit or passes every event to both the helper and the superclass, so cursor
     * and focus handling still run when the button claims a touch.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        clearButtonHelper.onTouchEvent(event) or super.onTouchEvent(event)

    fun setOnClearClickListener(listener: OnScrollFinishListener) {
        this.clearListener = listener
    }

    fun setOnCutCopyPasteListener(listener: CutCopyPasteListener) {
        this.cutCopyPasteListener = listener
    }

    /**
     * This is meant to be called from onTextCommitted, where the flag makes the commit in progress
     * insert nothing. If it is called at any other time, the next commit clears the flag before
     * reading it.
     */
    fun setTextWithPasteRecognition(msg: String) {
        pasteRecognition = true
        setText(msg)
    }

    interface CutCopyPasteListener {
        fun onPaste()
        fun onTextCommitted(text: String)
    }

    /**
     * 把提交的文本通知给监听器，需要时改为提交空字符串
     */
    inner class PasteRecognitionInputConnection(inputConnection: InputConnection) :
        InputConnectionWrapper(inputConnection, true) {
        /**
         * The flag is cleared before the listener runs, so only a call made inside the callback
         * empties this commit. Any exception is logged, and true is still returned.
         */
        override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
            try {
                pasteRecognition = false
                this@ResetableEditText.cutCopyPasteListener?.onTextCommitted(
                    text.toString()
                )
                return if (pasteRecognition) {
                    super.commitText("", newCursorPosition)
                } else {
                    super.commitText(text, newCursorPosition)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LoggerHolder.log(6, LogTag.DEFAULT.name, "commitText：$e", null, "unknown_file", "unknown_method", 0)
                return true
            }
        }
    }

    inner class ClearButtonHelper(ctx: Context) : SimpleTextWatcher2() {
        /**
         * Captured once, so the same instance is put back each time the button reappears.
         */
        private val clearDrawable: Drawable? = compoundDrawablesRelative[2]
        private val tintFilter =
            PorterDuffColorFilter(ContextCompat.getColor(ctx, R.color.wm_k4), PorterDuff.Mode.SRC_IN)

        // 当前按下键的id
        private var activePointerId = -1


        fun attach() {
            addTextChangedListener(this)
        }

        fun refresh() {
            updateClearButton()
        }

        /**
         * The color filter is applied only if this refresh happens while a pointer is being
         * tracked.
         */
        private fun updateClearButton() {
            val button = if (isFocused && !text.isNullOrEmpty()) clearDrawable else null
            val tint = if (isTracking()) tintFilter else null
            applyCompoundDrawable(this@ResetableEditText, button, tint)
        }

        private fun onClearClicked() {
            clearListener?.onScrollFinished()
            setText(null)
            playSoundEffect(SoundEffectConstants.CLICK)
        }

        private fun isTracking() = activePointerId != -1
        private fun isInRange(value: Float, min: Int, len: Int): Boolean {
            val intValue = value.toInt()
            return (min <= intValue && intValue < min + len)
        }

        /**
         * The button sits flush with the right padding and is centred in the content area. With
         * width 300, paddingRight 10, a 40 by 40 button, height 100 and compound paddings of 10
         * top and bottom, x spans 250 to 289 and y spans 30 to 69.
         */
        private fun hitsClearButton(x: Float, y: Float): Boolean {
            val button = clearDrawable?.bounds ?: return false
            val buttonWidth = button.width()
            val buttonHeight = button.height()
            val contentHeight = bottom - top - compoundPaddingBottom - compoundPaddingTop
            val buttonX = right - left - paddingRight - buttonWidth
            val buttonY = compoundPaddingTop + (contentHeight - buttonHeight) / 2
            return isInRange(x, buttonX, buttonWidth) and isInRange(y, buttonY, buttonHeight)
        }

        /**
         * Uses actionIndex so that pointer-down and pointer-up events report the pointer that
         * changed.
         */
        private fun pointerIdOf(event: MotionEvent): Int = event.getPointerId(event.actionIndex)
        override fun afterTextChanged(editable: Editable) {
            updateClearButton()
        }


        /**
         * A down on the button returns true to keep the gesture coming here, and only when no
         * pointer is already tracked. Only an up from that same pointer clears the text, wherever
         * it lands. A cancel drops tracking without clearing.
         */
        fun onTouchEvent(event: MotionEvent): Boolean {
            return when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    if (!isTracking() && hitsClearButton(event.x, event.y)) {
                        activePointerId = pointerIdOf(event)
                        true
                    } else {
                        false
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    if (isTracking() && activePointerId == pointerIdOf(event)) {
                        activePointerId = -1
                        onClearClicked()
                    }
                    false
                }
                MotionEvent.ACTION_CANCEL -> {
                    activePointerId = -1
                    false
                }
                else -> false
            }
        }

        /**
         * A null drawable empties the end slot and skips the filter.
         */
        private fun applyCompoundDrawable(view: TextView, drawable: Drawable?, filter: ColorFilter?) {
            val originDrawables = view.compoundDrawablesRelative
            val leftDrawable: Drawable? = originDrawables[0]
            val topDrawable = originDrawables[1]
            val bottomDrawable = originDrawables[3]
            view.setCompoundDrawablesRelative(
                leftDrawable,
                topDrawable,
                drawable,
                bottomDrawable
            )
            drawable ?: return
            drawable.colorFilter = filter
        }
    }
}
