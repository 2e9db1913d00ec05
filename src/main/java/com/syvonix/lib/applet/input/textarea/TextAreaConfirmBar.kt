package com.syvonix.lib.applet.input.textarea

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.page.PageCore

/** The bar with a "done" button over the keyboard while a textarea with showConfirmBar is in use. */
@SuppressLint("ViewConstructor")
class TextAreaConfirmBar(page: PageCore) : FrameLayout(page.context) {
    init {
        setBackgroundColor(0xFFF7F7F7.toInt())
        addView(TextView(context).apply {
            setText(R.string.fin_applet_game_input_button_done)
            gravity = Gravity.CENTER
            DimensionUtils.dp2px(context, 16f).let { setPadding(it, 0, it, 0) }
            setOnClickListener {
                page.textEditorManager.reapplyTextArea()
                page.textEditorManager.hideKeyboard()
            }
        }, LayoutParams(WRAP_CONTENT, MATCH_PARENT, Gravity.END))
        visibility = View.GONE
    }
}

/** Places the page's [TextAreaConfirmBar] at its bottom, shown just above the keyboard. */
class TextAreaConfirmBarManager(page: PageCore) {
    val bar = TextAreaConfirmBar(page).also {
        page.addView(it, FrameLayout.LayoutParams(MATCH_PARENT, DimensionUtils.dp2px(page.context, 44f), Gravity.BOTTOM))
    }

    fun show(keyboardHeight: Int) {
        bar.translationY = -keyboardHeight.toFloat()
        bar.visibility = View.VISIBLE
    }

    fun hide() {
        bar.visibility = View.GONE
    }

    /** The bar's height while it is shown, else null. */
    fun height(): Int? = bar.takeIf { it.visibility == View.VISIBLE }?.height
}
