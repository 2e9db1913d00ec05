/*
 * Lays out a single horizontal row: a message that takes the spare width, an action text that can
 * be hidden, and a close button. Callers fill the texts and attach the two click handlers through
 * the setters.
 */
package com.tencent.wemeet.module.schedulemeeting.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Tip bar of the meeting info page: a message, an optional action text and a close button.
 */
class MeetingInfoTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val messageText = TextView(context)
    private val actionText = TextView(context)
    private val closeButton = ImageView(context)

    init {
        // Width 0 with weight 1 makes the message fill whatever width the action text and close
        // button leave.
        addView(messageText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(actionText)
        addView(closeButton)
    }

    fun setMessageText(text: String) {
        messageText.text = text
    }

    fun setActionText(text: String) {
        actionText.text = text
    }

    fun setShowActionText(show: Boolean) {
        // GONE rather than INVISIBLE frees the action text's width, and the weighted message takes
        // it.
        actionText.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setActionTextClickListener(listener: (View) -> Unit) {
        // Each call replaces the previous listener on the action text.
        actionText.setOnClickListener(listener)
    }

    fun setCloseBtnClickListener(listener: (View) -> Unit) {
        closeButton.setOnClickListener(listener)
    }
}
