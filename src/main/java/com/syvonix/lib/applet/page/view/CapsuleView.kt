package com.syvonix.lib.applet.page.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The applet's capsule at the top right: a "more" button (the more menu) and a close button (back
 * to the app), in one container the applet can measure (getMenuButtonBoundingClientRect).
 */
class CapsuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val moreButton = button("···", "更多")
    private val closeButton = button("×", "关闭")

    /** The buttons' container; its place on screen is the capsule's bounds. */
    val buttonContainer: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        addView(moreButton, LinearLayout.LayoutParams(dp(43), dp(32)))
        addView(closeButton, LinearLayout.LayoutParams(dp(43), dp(32)))
    }

    init {
        addView(buttonContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setButtonStyle("dark")
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private fun button(text: String, description: String) = TextView(context).apply {
        this.text = text
        contentDescription = description
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    /** Shows or hides the more and the close button. */
    fun setButtonVisibility(moreVisible: Boolean, closeVisible: Boolean) {
        moreButton.visibility = if (moreVisible) View.VISIBLE else View.GONE
        closeButton.visibility = if (closeVisible) View.VISIBLE else View.GONE
    }

    fun setupButtons(moreVisible: Boolean, closeVisible: Boolean) = setButtonVisibility(moreVisible, closeVisible)

    fun setButtonsVisible(moreVisible: Boolean, closeVisible: Boolean) = setButtonVisibility(moreVisible, closeVisible)

    /** "light": white buttons for a dark bar; anything else: black buttons for a light bar. */
    fun setButtonStyle(style: String) {
        val color = if (style == "light") Color.WHITE else Color.BLACK
        moreButton.setTextColor(color)
        closeButton.setTextColor(color)
    }

    fun setOnMoreButtonClickListener(listener: View.OnClickListener?) {
        moreButton.setOnClickListener(listener)
    }

    fun setOnCloseButtonClickListener(listener: View.OnClickListener?) {
        closeButton.setOnClickListener(listener)
    }
}
