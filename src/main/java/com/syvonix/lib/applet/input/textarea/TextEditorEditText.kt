package com.syvonix.lib.applet.input.textarea

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.InputFilter
import android.view.MotionEvent
import com.syvonix.lib.applet.page.PageCore

/**
 * The edit field of one input or textarea of a page, known by the page's inputId. It keeps where
 * its keyboard is (pre-shown on focus, shown, completed) and, when embedded in a page's surface,
 * draws through a DrawCallback.
 */
@SuppressLint("ViewConstructor")
class TextEditorEditText(
    context: Context,
    val host: PageCore,
    val inputId: Long,
    val type: EditorType,
    val clearFocusOnBlur: Boolean
) : BaseEditText(context) {

    enum class EditorType { INPUT, TEXTAREA }

    /** Takes the draws of an editor shown in an embedded widget's surface. */
    interface DrawCallback {
        fun enqueueDraw(function: (Canvas?) -> Unit)
    }

    private var drawCallback: DrawCallback? = null
    private var keyboardState = KEYBOARD_NONE

    /** The page's input type ("text", "number", "digit", "idcard", ...). */
    var textEditorInputType: String = ""

    /** The most characters the editor takes; 0 or less for no limit. */
    var maxLength: Int = -1
        set(value) {
            field = value
            filters = if (value > 0) arrayOf(InputFilter.LengthFilter(value)) else arrayOf()
        }

    fun setCallback(callback: DrawCallback?) {
        drawCallback = callback
    }

    /** The number, digit and id-card types use the applet's own keyboard (IDKeyboard). */
    fun isCustomKeyboard(): Boolean = textEditorInputType in CUSTOM_KEYBOARD_TYPES

    fun hasInputId(): Boolean = inputId != -1L

    fun markPreShow() {
        keyboardState = KEYBOARD_PRE_SHOW
    }

    fun markShow() {
        keyboardState = KEYBOARD_SHOWN
    }

    fun markComplete() {
        keyboardState = KEYBOARD_COMPLETE
    }

    fun isPreShow(): Boolean = keyboardState == KEYBOARD_PRE_SHOW

    fun isKeyboardShown(): Boolean = keyboardState == KEYBOARD_SHOWN

    /** A touch on the embedded widget that shows this editor. */
    fun handleEmbeddedTouch(event: MotionEvent): Boolean = onTouchEvent(event)

    override fun draw(canvas: Canvas?) {
        val callback = drawCallback
        if (callback == null) {
            if (canvas != null) super.draw(canvas)
            return
        }
        callback.enqueueDraw { surfaceCanvas -> if (surfaceCanvas != null) super.draw(surfaceCanvas) }
    }

    companion object {
        private const val KEYBOARD_NONE = 0
        private const val KEYBOARD_PRE_SHOW = 1
        private const val KEYBOARD_SHOWN = 2
        private const val KEYBOARD_COMPLETE = 3
        private val CUSTOM_KEYBOARD_TYPES = setOf("number", "digit", "idcard")
    }
}
