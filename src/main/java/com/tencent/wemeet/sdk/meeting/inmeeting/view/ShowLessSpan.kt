/*
 * On tap, reports the text view's current show state, then, only when autoExpandSeeMore is set,
 * removes the line limit, restores the full content, marks it EXPAND and adds the see-less span.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ShowLessSpan(private val textView: ShowMoreOrLessTextView) : ClickableSpan() {
    override fun onClick(view: View) {
        textView.apply {
            onSpanClickListener?.invoke(showState)
            if (autoExpandSeeMore) {
                maxLines = Int.MAX_VALUE
                text = contentText
                showState = ShowMoreOrLessTextView.ShowState.EXPAND
                applySeeLessSpan()
            }
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false
    }
}
