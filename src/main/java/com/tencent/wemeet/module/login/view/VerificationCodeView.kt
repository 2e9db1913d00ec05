/*
 * Lays out a horizontal row of cellNum one-character numeric EditText cells (6 by default) and
 * treats their concatenated text as one code. The view is the TextWatcher, focus listener and key
 * listener of every cell. Typing moves focus to the first empty cell and notifies
 * OnCodeChangeListener, and a delete key press empties the last filled cell whichever cell has
 * focus. Setting code clears every cell and refills the cells from the digits of the value, and
 * accepted pastes go through that same setter. With auto_spacing, onMeasure spreads the leftover
 * width evenly between the cells.
 */
package com.tencent.wemeet.module.login.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.DensityUtil
import java.lang.reflect.Field

@WemeetModule(
    name = "login"
)
class VerificationCodeView : LinearLayout, TextWatcher, View.OnFocusChangeListener,
    View.OnKeyListener {

    companion object {
        /**
         * These are converted from dp once, when the companion is initialised. The styled
         * attributes read in the constructor override them.
         */
        private val DEFAULT_CELL_SPACING = DensityUtil.dpToPx(5f)
        private val DEFAULT_CELL_SIZE = DensityUtil.dpToPx(50f)
        private val DEFAULT_CELL_TEXT_SIZE = DensityUtil.dpToPx(24f).toFloat()
        private val DEFAULT_CELL_BACKGROUND_RES = R.drawable.wm_verification_cell_bg
        private val DEFAULT_CELL_CURSOR_RES = R.drawable.wm_verification_cell_cursor
    }


    /**
     * onCodeChanged fires after every cell edit, including cells being emptied. onCodeFilled fires
     * as well whenever the last cell is non-empty.
     */
    interface OnCodeChangeListener {
        fun onCodeChanged(view: View, code: String)
        fun onCodeFilled(view: View, code: String)
    }

    private val cellNum: Int
    private val cellSize: Int
    private val autoSpacing: Boolean
    /**
     * This is a var, unlike the other settings, because onMeasure replaces it when autoSpacing is
     * on.
     */
    private var cellSpacing: Int
    private val cellTextSize: Float
    private val cellTextColor: Int
    private val cellBackgroundRes: Int
    private val cellCursorRes: Int

    var onCodeChangeListener: OnCodeChangeListener? = null

    /**
     * The getter joins the cells left to right, and a child that is not an EditText adds nothing.
     * For example, six cells holding 4 and 7 in the first two give "47".
     */
    var code: String
        get() {
            val code = StringBuilder()
            for (i in 0 until cellNum) {
                code.append((getChildAt(i) as? EditText)?.text ?: "")
            }
            return code.toString()
        }
        set(value) {
            clearAllCells()
            var i = 0
            for (c in value) {
                if (i < cellNum && Character.isDigit(c)) {
                    val cell = getChildAt(i) as? EditText
                    cell?.setText(c.toString())
                    i++
                }
            }
            // This runs last so that focus lands just after the written digits, or on the final
            // cell when all are filled.
            focusFirstEmptyCell()
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Any attribute missing from the XML falls back to the companion defaults.
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.WMwemeet_verificationCodeView)
        cellNum = ta.getInt(R.styleable.WMwemeet_verificationCodeView_cell_num, 6)
        cellSize = ta.getDimensionPixelSize(
            R.styleable.WMwemeet_verificationCodeView_cell_size,
            DEFAULT_CELL_SIZE
        )
        autoSpacing = ta.getBoolean(R.styleable.WMwemeet_verificationCodeView_auto_spacing, false)
        cellSpacing = ta.getDimensionPixelSize(
            R.styleable.WMwemeet_verificationCodeView_cell_spacing,
            DEFAULT_CELL_SPACING
        )
        cellTextSize = ta.getDimension(
            R.styleable.WMwemeet_verificationCodeView_cell_text_size,
            DEFAULT_CELL_TEXT_SIZE
        )
        cellTextColor =
            ta.getColor(R.styleable.WMwemeet_verificationCodeView_cell_text_color, Color.BLACK)
        cellBackgroundRes = ta.getResourceId(
            R.styleable.WMwemeet_verificationCodeView_cell_background,
            DEFAULT_CELL_BACKGROUND_RES
        )
        cellCursorRes = ta.getResourceId(
            R.styleable.WMwemeet_verificationCodeView_cell_cursor_res,
            DEFAULT_CELL_CURSOR_RES
        )
        ta.recycle()
        orientation = HORIZONTAL

        // Cells are created only after every attribute has been read, because createCell uses
        // cellSize, cellSpacing, colour and drawables.
        for (i in 0 until cellNum) {
            addView(createCell(context, i))
        }

    }

    /**
     * Each gap is split into two half margins, and the outer edges get none. With spacing 20 and
     * six cells, cell 0 gets 0/10, cells 1–4 get 10/10 and cell 5 gets 10/0. Integer halving drops
     * an odd pixel, so 21 gives 10 per side.
     */
    private fun updateCellSpacing(spacing: Int) {
        cellSpacing = spacing
        // update all child margin
        for (i in 0 until cellNum) {
            val child = getChildAt(i)
            val params = child?.layoutParams as? LayoutParams
            params?.leftMargin = if (i == 0) 0 else cellSpacing / 2
            params?.rightMargin = if (i == cellNum - 1) 0 else cellSpacing / 2
        }
        // The margins were changed in place, so a new layout pass is needed. When that pass
        // computes the same spacing, the check in onMeasure does not call this again.
        requestLayout()
    }

    /**
     * The cell's id equals its index. LengthFilter(1) holds each cell to one character, and the
     * numeric input type picks a number keyboard. The cursor starts hidden and is shown only by
     * focusFirstEmptyCell or deleteLastDigit on the cell awaiting input.
     */
    private fun createCell(context: Context, index: Int): VerificationCodeEditText {
        val edit = VerificationCodeEditText(context)
        val params =
            LayoutParams(cellSize, cellSize).apply {
                leftMargin = if (index == 0) 0 else cellSpacing / 2
                rightMargin = if (index == cellNum - 1) 0 else cellSpacing / 2
                gravity = Gravity.CENTER
            }
        edit.layoutParams = params
        edit.textAlignment = View.TEXT_ALIGNMENT_CENTER
        edit.gravity = Gravity.CENTER
        edit.id = index
        edit.isCursorVisible = false
        edit.maxEms = 1
        edit.setTextColor(cellTextColor)
        edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellTextSize)
        edit.maxLines = 1
        edit.filters = arrayOf(InputFilter.LengthFilter(1))
        edit.inputType = InputType.TYPE_CLASS_NUMBER
        edit.setPadding(0, 0, 0, 0)
        edit.setBackgroundResource(cellBackgroundRes)
        setCursorDrawableRes(edit, cellCursorRes)
        edit.onFocusChangeListener = this
        edit.addTextChangedListener(this)
        edit.setOnKeyListener(this)
        // Returns true only after scheduling a new code. It returns false for null text, text
        // longer than cellNum, text with any non-digit, or text equal to the current code. So
        // unlike the setter, a paste is refused whole rather than filtered.
        edit.pasteInterceptor = setPasteInterceptor@{ text: CharSequence? ->
            // only accept code no longer than cellNum
            if (text?.length != null && text.length <= cellNum) {
                // only accept digits
                var valid = true
                for (i in 0 until text.length) {
                    if (!Character.isDigit(text[i])) {
                        valid = false
                        break
                    }
                }
                return@setPasteInterceptor if (!valid) {
                    false
                } else {
                    // nothing to set if code is equal to current code
                    if (code == text) {
                        return@setPasteInterceptor false
                    } else {
                        // Posted, so the cells are rewritten after the current paste handling
                        // returns rather than during it.
                        edit.post {
                            code = text.toString()
                        }
                        true
                    }
                }
            } else {
                false
            }
        }
        return edit
    }

    /**
     * Walks left to right, marking each filled cell activated with its cursor hidden, until the
     * first empty cell takes the cursor and focus; later cells are untouched. With "12" in six
     * cells, cells 0 and 1 become activated and cell 2 is focused. requestFocus re-enters through
     * onFocusChange, and that second pass ends on the cell that already has focus.
     */
    private fun focusFirstEmptyCell() {
        for (i in 0 until cellNum) {
            val child = getChildAt(i) as? EditText ?: continue
            if (child.text.isEmpty()) {
                child.isCursorVisible = true
                child.isActivated = false
                child.requestFocus()
                break
            } else {
                // hide cursor on filled child
                child.isCursorVisible = false
                child.isActivated = true
                // keep focus on the last child when all are filled
                if (i == cellNum - 1) {
                    child.requestFocus()
                }
            }
        }
    }


    /**
     * Scans right to left and empties the last non-empty cell, then gives it the cursor and focus.
     * With "123" entered, cell 2 is cleared. If every cell is empty, nothing changes.
     */
    private fun deleteLastDigit() {
        for (i in cellNum - 1 downTo 0) {
            val child = getChildAt(i) as? EditText ?: continue
            if (child.text.isNotEmpty()) {
                child.setText("")
                child.isCursorVisible = true
                child.isActivated = false
                child.requestFocus()
                break
            }
        }
    }

    /**
     * Only empties and deactivates the cells; the caller decides where focus goes.
     */
    private fun clearAllCells() {
        for (i in cellNum - 1 downTo 0) {
            val child = getChildAt(i) as? EditText ?: continue
            child.setText("")
            child.isActivated = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs for every cell. Focus moves only when a character was added, so a cell emptied by
     * deleteLastDigit keeps its focus. onCodeFilled checks only the last cell, so it fires again
     * on every edit while that cell stays filled.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.isNotEmpty()) {
            focusFirstEmptyCell()
        }
        val code = code
        onCodeChangeListener?.onCodeChanged(this@VerificationCodeView, code)
        val lastChild = (getChildAt(cellNum - 1) as? EditText)?.text
        if (lastChild != null && lastChild.isNotEmpty()) {
            onCodeChangeListener?.onCodeFilled(this@VerificationCodeView, code)
        }
    }

    /**
     * Goes through the code setter, which empties all cells and focuses the first cell.
     */
    fun clearCode() {
        code = ""
    }

    /**
     * A cell that gains focus, for example by a tap, passes focus on to the first empty cell, so
     * digits fill the cells in order.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            focusFirstEmptyCell()
        }
    }

    /**
     * Consumes only the DEL down event, so deletion goes through deleteLastDigit. The up event and
     * all other keys return false and get default handling.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (event?.action == KeyEvent.ACTION_DOWN) {
                deleteLastDigit()
                return true
            }
        }
        return false
    }

    /**
     * Sets the private TextView field by reflection. If the field is missing or cannot be set, the
     * exception is swallowed and the default cursor remains.
     */
    private fun setCursorDrawableRes(editText: EditText, resId: Int) {
        try {
            val cursorRes: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            cursorRes.isAccessible = true
            cursorRes.set(editText, resId)
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * After the normal measure, the width left by the cells is split into cellNum-1 equal gaps.
     * For example, 400px with six 50px cells gives (400-300)/5 = 20. A single cell is skipped,
     * since there would be no gap to divide by.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (autoSpacing && cellNum > 1) {
            val width = measuredWidth
            // 单元格总宽度
            val cellTotalWidth = cellSize * cellNum
            // 子元素之间的间距等于(width - cellTotalWidth) / (cellNum - 1)
            val spacing = (width - cellTotalWidth) / (cellNum - 1)
            if (spacing != cellSpacing) {
                updateCellSpacing(spacing)
            }
        }
    }

}
