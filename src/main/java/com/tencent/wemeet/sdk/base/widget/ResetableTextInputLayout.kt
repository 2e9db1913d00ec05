/*
 * Puts a clear icon inside a TextInputLayout's field, visible only while the EditText is focused
 * and holds text. Each time a child is added, attachClearButton tries to place an ImageView into
 * the EditText's parent, aligned to the end. It also reserves matching width with a transparent
 * end compound drawable so typed text stops before the icon. One ClearClickListener re-evaluates
 * visibility after text changes and empties the text on click, while drawableStateChanged covers
 * focus changes.
 */
package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.widget.TextViewCompat

import com.google.android.material.textfield.TextInputLayout
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2
import com.tencent.wemeet.sdk.view.dpToPxByAppContext

/**
 * 在 EditText 旁添加一个清除按钮的 TextInputLayout，有文字且获得焦点时显示。
 */
class ResetableTextInputLayout @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, style: Int = 0
) : TextInputLayout(ctx, attrs, style) {
    companion object

    /**
     * Gravity END with CENTER_VERTICAL places the icon over the end of the field, with 4 dp of
     * padding on each side.
     */
    private fun createClearButton(): View {
        return ImageView(context).apply {
            setImageResource(R.drawable.wm_ic_input_clear)
            setBackgroundResource(android.R.color.transparent)
            setPaddingRelative(dpToPxByAppContext(4), 0, dpToPxByAppContext(4), 0)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
        }
    }

    /**
     * Stays null until attachClearButton succeeds, and also stops it attaching twice.
     */
    private var clearButton: View? = null

    private fun updateClearVisibility() {
        val clearButton = clearButton ?: return
        clearButton.visibility = if (hasTextAndFocus(editText)) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing until an EditText with a ViewGroup parent exists, so later addView calls retry.
     */
    private fun attachClearButton() {
        if (clearButton != null) {
            return
        }
        val editText = editText ?: return
        val parent = getParentGroup(editText) ?: return
        val button = createClearButton()
        // 用一个透明的 Drawable 为清除按钮占位
        val placeholderDrawable = createPlaceholderDrawable(button)
        val inner = ClearClickListener()
        setEndDrawable(editText, placeholderDrawable)
        editText.addTextChangedListener(inner)
        button.setOnClickListener(inner)
        parent.addView(button)
        clearButton = button
        updateClearVisibility()
    }

    inner class ClearClickListener : SimpleTextWatcher2(), View.OnClickListener {
        override fun afterTextChanged(editable: Editable) {
            updateClearVisibility()
        }

        override fun onClick(v: View?) {
            val edittext = editText ?: return
            edittext.text = null
        }
    }

    private fun hasTextAndFocus(text: EditText?) = !text?.text.isNullOrEmpty() && text?.isFocused == true
    /**
     * Measures the button unconstrained and returns a 1 px tall drawable of the same width. For
     * example, a 24 px icon at density 2 with 4 dp padding per side reserves 40 px.
     */
    private fun createPlaceholderDrawable(view: View): Drawable {
        return ColorDrawable().apply {
            val spec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            )
            view.measure(spec, spec)
            setBounds(0, 0, view.measuredWidth, 1)
        }
    }

    private fun getParentGroup(view: View): ViewGroup? {
        val parent = view.parent
        if (parent !is ViewGroup) {
            return null
        }
        return parent
    }

    /**
     * Every ViewGroup addView overload ends in this one, so the button attaches as soon as the
     * EditText arrives.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        attachClearButton()
    }

    // focus 事件时不会触发 onTextChanged 回调，所以需要使用 drawableStateChanged 来判断是否需要显示
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateClearVisibility()
    }

    /**
     * Keeps the start, top and bottom drawables and replaces only the end one.
     */
    private fun setEndDrawable(text: EditText, endDrawable: Drawable?) {
        val drawables: Array<Drawable?> = TextViewCompat.getCompoundDrawablesRelative(text)
        TextViewCompat.setCompoundDrawablesRelative(text, drawables[0], drawables[1], endDrawable, drawables[3])
    }
}
