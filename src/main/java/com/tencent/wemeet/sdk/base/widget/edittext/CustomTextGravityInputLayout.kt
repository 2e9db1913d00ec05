/*
 * Wraps one EditText in a FrameLayout and switches that field's gravity between one value for
 * empty text and another for non-empty text. Each constructor first registers a click handler that
 * focuses the inner field and toggles the soft keyboard. It then calls initEditText, which reads
 * both gravities from XML, creates the EditText with the same attributes and registers this layout
 * as its TextWatcher. onTextChanged and setTextGravity both go through applyGravity, so the
 * current text decides which gravity applies.
 */
package com.tencent.wemeet.sdk.base.widget.edittext

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import com.tencent.wemeet.module.base.R

/**
 * 自定义输入框，用以实现状态不同时文字的显示位置不同
 */
class CustomTextGravityInputLayout : FrameLayout, TextWatcher {
    /**
     * Defaults are END for non-empty text and START for empty text; they stay in effect when attrs
     * is null or lacks the attributes.
     */
    private var gravity = Gravity.END
    private var emptyGravity = Gravity.START

    constructor(context: Context) : super(context) {
        setOnClickListener {
            showSoftInput(this, it)
        }
        initEditText(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnClickListener {
            showSoftInput(this, it)
        }
        initEditText(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        setOnClickListener {
            showSoftInput(this, it)
        }
        initEditText(attrs)
    }

    private fun showSoftInput(
        inputLayout: CustomTextGravityInputLayout,
        view: View
    ) {
        inputLayout.mEditText.showSoftInputOnFocus = true
        inputLayout.mEditText.requestFocus()
        val mgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This toggles rather than shows, so a tap while the keyboard is already open can close
        // it.
        mgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Every constructor assigns this through initEditText; the click handler registered just
     * before only reads it on a later click.
     */
    private lateinit var mEditText: EditText

    val editText: EditText
        get() = mEditText

    /**
     * 设置文字
     */
    fun setText(text: Editable) {
        mEditText.text = text
    }

    /**
     * 获取文字
     */
    fun getText(): Editable = mEditText.text

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null and zero-length text both count as empty.
        val isEmpty = s.isNullOrEmpty()
        applyGravity(mEditText, isEmpty)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * 设置 Gravity
     */
    fun setTextGravity(emptyGravity: Int, notEmptyGravity: Int) {
        this.emptyGravity = emptyGravity
        this.gravity = notEmptyGravity
        val text = mEditText.text
        // Applying the new values at once keeps the field from waiting for the next text change.
        applyGravity(mEditText, text.isEmpty())
    }

    private fun initEditText(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.WMCustomTextGravityInputLayout
            )
            // The attributes are read before the EditText exists so that the first applyGravity
            // call uses them.
            emptyGravity = typedArray.getInt(
                R.styleable.WMCustomTextGravityInputLayout_wemeet_textEmptyGravity,
                emptyGravity
            )
            gravity = typedArray.getInt(
                R.styleable.WMCustomTextGravityInputLayout_wemeet_textGravity,
                gravity
            )
            typedArray.recycle()
        }
        // Passing attrs lets the inner EditText pick up the same XML attributes given to this
        // layout.
        mEditText = EditText(context, attrs)
        mEditText.setBackgroundColor(Color.TRANSPARENT)
        mEditText.isFocusable = true
        mEditText.isFocusableInTouchMode = true
        // The initial gravity is set before the watcher is attached, which covers text already
        // present from attributes.
        applyGravity(mEditText, mEditText.text.isEmpty())
        mEditText.addTextChangedListener(this)
        // addView gives the child FrameLayout.LayoutParams, which the next line casts in order to
        // center the field in the frame.
        addView(mEditText)
        (mEditText.layoutParams as LayoutParams).gravity = Gravity.CENTER
    }

    private fun applyGravity(editText: EditText, isEmpty: Boolean) {
        editText.gravity = if (isEmpty) emptyGravity else gravity
    }
}
