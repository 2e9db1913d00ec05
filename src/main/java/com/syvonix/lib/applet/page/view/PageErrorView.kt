/*
 * Shows a page's load error as a white panel with a grey, centred title and, under it, a back
 * label that calls onBack when tapped. The page sets the title and decides whether the back label
 * is shown.
 */
package com.syvonix.lib.applet.page.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R

/** A page's load error over the page: its title, and a back button when leaving the page is the way out. */
@SuppressLint("ViewConstructor")
class PageErrorView(context: Context, onBack: () -> Unit) : LinearLayout(context) {
    private val titleView = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.GRAY) }
    private val backView = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(R.string.fin_applet_page_error_back)
        setOnClickListener { onBack() }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        // A clickable view handles taps itself, so touches on the panel do not reach the page
        // underneath.
        isClickable = true
        addView(titleView)
        addView(backView)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * GONE also removes the label from the layout, so the title is centred alone.
     */
    fun setBackVisible(visible: Boolean) {
        backView.visibility = if (visible) VISIBLE else GONE
    }
}
