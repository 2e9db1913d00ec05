package com.tencent.wemeet.sdk.uikit.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned

/**
 * Builders for text with clickable parts.
 */
object SpanUtils {
    /**
     * [text] with the characters from [start] (inclusive) to [end] (exclusive) made a [LinkSpan]
     * that runs [onClick]. Bounds outside the text are clipped; an empty range gives the text
     * without a link.
     */
    @JvmStatic
    fun createClickableText(
        context: Context,
        text: CharSequence,
        start: Int,
        end: Int,
        onClick: () -> Unit,
    ): CharSequence {
        val spannable = SpannableString(text)
        val from = start.coerceIn(0, text.length)
        val to = end.coerceIn(from, text.length)
        if (from < to) {
            spannable.setSpan(LinkSpan(context, clickAction = { onClick() }), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
