/*
 * Provides an in-app numeric keypad that types into a bound EditText in place of the system soft
 * keyboard. setEditText binds the field and sets the extra key from its input type. show
 * suppresses the system keyboard, focuses the field and reports the keypad height to
 * keyboardHeightObserver, while hide reports zero. Each key tap turns the button's tag into a
 * character inserted at the selection, or into a delete key event, and holding the delete key
 * repeats deletion through a timer.
 */
package com.syvonix.lib.applet.page.components.keyboard

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.page.KeyboardHeightObserver
import com.syvonix.lib.applet.input.textarea.TextEditorEditText
import java.lang.reflect.Method
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class IDKeyboard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Lazily created map from view id to found view, filled by findCachedView so repeated lookups
     * skip findViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null
    var keyboardHeightObserver: KeyboardHeightObserver? = null
    var editText: EditText? = null
        private set

    /**
     * Reads the laid-out height of the keypad panel, so it is 0 until a layout pass has run; show
     * posts its report for this reason.
     */
    val keyboardHeight
        get() = findCachedView(R.id.keyboard).height

    init {
        LayoutInflater.from(context).inflate(R.layout.fin_applet_layout_id_keyboard, this)
        // A clickable panel consumes taps that land on its gaps, so they do not reach views behind
        // the keypad.
        findCachedView(R.id.keyboard).isClickable = true
        findCachedView(R.id.ivClose).setOnClickListener { hide() }

        listOf(
                findCachedView(R.id.b1),
                findCachedView(R.id.b2),
                findCachedView(R.id.b3),
                findCachedView(R.id.b4),
                findCachedView(R.id.b5),
                findCachedView(R.id.b6),
                findCachedView(R.id.b7),
                findCachedView(R.id.b8),
                findCachedView(R.id.b9),
                findCachedView(R.id.b0),
                findCachedView(R.id.bX),
                findCachedView(R.id.bdel)
        ).forEach {
            // Each button's tag holds the character code to insert, stored as text; a non-numeric
            // tag would make toInt throw.
            it.setOnClickListener { view ->
                val tag = view.tag.toString().toInt()
                // A tag of -1 marks the delete key.
                if (tag == -1) {
                    sendKeyDown(KeyEvent.KEYCODE_DEL)
                } else {
                    insertChar(tag)
                }
            }
        }

        // This is added on top of the click listener; the touch listener returns false, so a short
        // tap on delete still deletes once through the click.
        findCachedView(R.id.bdel).setOnTouchListener(LongPressTouchListener())
    }

    fun setEditText(editText: TextEditorEditText?) {
        this.editText = editText
        // A null field maps to an empty type, which matches no branch and leaves the extra key as
        // it was.
        setKeyboardType(editText?.textEditorInputType ?: "")
    }

    private fun setKeyboardType(type: String) {
        when (type) {
            "number" -> {
                // In "number" mode the extra key is blanked and disabled, leaving only digits and
                // delete.
                findCachedView(R.id.bX).apply {
                    (this as TextView).text = ""
                    isEnabled = false
                }
            }
            "digit" -> {
                findCachedView(R.id.bX).apply {
                    (this as TextView).text = "."
                    // 46 is the code of '.', matching the label, so insertChar(46) types a dot.
                    tag = "46"
                    isEnabled = true
                }
            }
            "idcard" -> {
                findCachedView(R.id.bX).apply {
                    (this as TextView).text = "X"
                    // 88 is the code of 'X', matching the label.
                    tag = "88"
                    isEnabled = true
                }
            }
        }
    }

    /**
     * Returns the cached view when present; a missing or null entry triggers findViewById and
     * stores its result.
     */
    private fun findCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    fun sendKeyDown(keyCode: Int, action: Int = KeyEvent.ACTION_DOWN) {
        // Skipped when there is no field or the field is empty, so delete on an empty field sends
        // nothing.
        editText?.takeIf { it.text.isNotEmpty() }?.let {
            it.onKeyDown(keyCode, KeyEvent(action, keyCode))
        }
    }

    /**
     * Drives auto-repeat for the delete key: a timer starts on press and stops on release, on
     * cancel, or when the finger slides away.
     */
    private inner class LongPressTouchListener : View.OnTouchListener {
        // 用来记录手指按下时的坐标
        private var downX = 0f
        private var downY = 0f

        // 用来记录是否处于长按状态
        private var longPressed = false

        // 定义计时器
        private var timer: Timer? = null

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            run resetState@{
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y

                        timer = Timer()
                        // The first repeat fires 500 ms after the press, then every 150 ms, so a 1
                        // s hold sends deletes at about 500, 650, 800 and 950 ms.
                        timer!!.schedule(RepeatDeleteTask(view), 500, 150)
                        return@resetState
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Euclidean distance in pixels from the press point; e.g. a move of 9 px
                        // across and 12 px down gives exactly 15, which does not yet cancel.
                        val distance =
                            sqrt((event.x - downX).toDouble().pow(2.0) + (event.y - downY).toDouble().pow(2.0)).toFloat()
                        if (distance > 15) {
                            ResetStateAction()()
                        }
                        return@resetState
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> ResetStateAction()()
                }
            }
            return false
        }

        /**
         * 按键删除任务
         */
        private inner class RepeatDeleteTask(private val view: View) : TimerTask() {
            override fun run() {
                // The timer runs on a background thread, so the delete is posted to the view's
                // main-thread queue before it touches the field.
                view.post(DeleteKeyRunnable())
            }

            private inner class DeleteKeyRunnable : Runnable {
                override fun run() {
                    sendKeyDown(KeyEvent.KEYCODE_DEL)
                }
            }
        }

        /**
         * 重置状态
         */
        private inner class ResetStateAction {
            operator fun invoke() {
                downX = 0f
                downY = 0f
                longPressed = false
                // Cancel stops further repeats, but a delete already posted to the view still runs
                // once.
                timer?.cancel()
                timer = null
            }
        }
    }

    /**
     * 通过反射禁止获取焦点时弹出系统软键盘，失败时清空输入类型
     */
    fun disableSoftInput(view: EditText) {
        try {
            val aClass = EditText::class.java
            // setShowSoftInputOnFocus(false) keeps the system keyboard from opening on focus while
            // leaving the field's input type intact.
            val method: Method = aClass.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(view, false)
        } catch (e: Exception) {
            // TYPE_NULL also stops the system keyboard, at the cost of the field's own input type.
            view.inputType = InputType.TYPE_NULL
        }
    }

    fun hideSoftInput(editText: View) {
        val imm: InputMethodManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun hide() {
        // The guard keeps repeated hide calls from reporting height 0 more than once.
        if (visibility == VISIBLE) {
            visibility = GONE
            keyboardHeightObserver?.onKeyboardHeightChanged(0, context.resources.configuration.orientation, false)
        }
    }

    fun show() {
        // The system keyboard is dismissed and suppressed before focus is requested, so focusing
        // does not reopen it.
        editText?.apply(::hideSoftInput)
        editText?.apply(::disableSoftInput)
        editText?.isFocusable = true
        editText?.isFocusableInTouchMode = true
        editText?.requestFocus()
        // The keypad only appears when the field actually took focus.
        if (editText?.hasFocus() == true) {
            visibility = VISIBLE
            post {
                // Posted so that the report uses the height after the visibility change has been
                // laid out.
                keyboardHeightObserver?.onKeyboardHeightChanged(keyboardHeight, context.resources.configuration.orientation, true)
            }
        }
    }

    fun insertChar(code: Int) {
        editText?.let {
            // The selection ends may come in either order, so they are sorted; with no selection,
            // start equals end and the character is simply inserted.
            var start = min(it.selectionStart, it.selectionEnd)
            val end = max(it.selectionStart, it.selectionEnd)
            it.text?.replace(start, end, code.toChar().toString())
            start++
            val length = it.length()
            // The cursor lands after the new character; e.g. "abcdef" with 2..5 selected and 'X'
            // becomes "abXf" with the cursor at 3, clamped to the text length.
            it.setSelection(min(start, length))
        }
    }

}
