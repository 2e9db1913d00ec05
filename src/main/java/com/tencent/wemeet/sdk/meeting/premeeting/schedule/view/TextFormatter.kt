/*
 * Template for turning raw text into styled text. Subclasses supply formatText, and buildSpannable
 * appends a suffix and sets spans on the result. Empty input, an empty formatted result, or any
 * exception all yield an empty SpannableString.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.tencent.wemeet.sdk.base.widget.StyledTypefaceSpan

internal abstract class TextFormatter {
    fun buildSpannable(text: String, suffix: String): Spannable {
        if (text.isEmpty()) {
            return SpannableString("")
        }

        try {
            var formatText = formatText(text)
            if (formatText.isNotEmpty()) {
                formatText += suffix

                val spannable = SpannableStringBuilder(formatText)
                val span1 = StyledTypefaceSpan("", Typeface.DEFAULT)
                // The default-typeface span covers the formatted part and the 24 px size span
                // covers only the suffix. For example, "09:30" with suffix "h" has length 6, so
                // the typeface span covers 0..5 and the size span covers 5..6.
                spannable.setSpan(span1, 0, formatText.length - suffix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val span2 = AbsoluteSizeSpan(24)
                spannable.setSpan(span2, formatText.length - suffix.length, formatText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                return spannable
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Also reached when formatText returns an empty string, in which case no suffix is
        // appended.
        return SpannableString("")
    }

    abstract fun formatText(text: String): String
}
