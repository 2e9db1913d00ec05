/*
 * On tap, caps the text view at maxShowLine lines, flags a pending truncation, restores the full
 * content and marks it SHRINK; the listener is then called with the new state.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ShowMoreSpan(private val textView: ShowMoreOrLessTextView) : ClickableSpan() {
    override fun onClick(view: View) {
        textView.apply {
            maxLines = maxShowLine
            pendingTruncate = true
            text = contentText
            showState = ShowMoreOrLessTextView.ShowState.SHRINK
            onSpanClickListener?.invoke(showState)
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false
    }
}
