/*
 * Builds spannable text with one LinkSpan over a character range. createSpannable checks the range
 * and logs the outcome before building. On a bad range it falls back to an empty span at 0, so the
 * caller still gets the full text back, just without a working link. buildSpannable applies the
 * span without any checks.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object TextSpanUtil {

    private fun describeRange(start: Int, end: Int): String {
        return "($start ... $end)"
    }

    /**
     * Returns false and logs at the first rule that fails, checked in order: start after end, a
     * bound past the length, a bound below 0. Bounds equal to the length pass, since end is
     * exclusive. For a length of 5, (2, 5) passes, (3, 2) fails the first check and (-1, 3) fails
     * only the third.
     */
    private fun validateRange(start: Int, end: Int, length: Int): Boolean {
        if (start > end) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "${describeRange(start, end)} has end before start", null, "unknown_file", "unknown_method", 0)
            return false
        }

        if (start > length || end > length) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "${describeRange(start, end)} ends beyond length $length", null, "unknown_file", "unknown_method", 0)
            return false
        }
        if (start < 0 || end < 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "${describeRange(start, end)} starts before 0", null, "unknown_file", "unknown_method", 0)
            return false
        }
        return true
    }

    /**
     * @param sequence 文本内容
     * @param start 开始的index
     * @param end 结束的index, 默认是字符串的末尾
     * @param textColor 文本的颜色
     * @param clickInterval 防止点击事件的发射间隔
     * @param function 点击事件的响应事件
     */
    fun createSpannable(
        context: Context,
        sequence: CharSequence,
        start: Int = 0,
        end: Int = sequence.length,
        @ColorInt textColor: Int = context.let {
            ContextCompat.getColor(it, R.color.wm_b3)
        },
        clickInterval: Int = 100,
        function: ((view: View) -> Unit)? = null,
    ): Spannable {
        if (!validateRange(
                start,
                end,
                sequence.length
            )
        ) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "illegal argument $start $end, $sequence", null, "unknown_file", "unknown_method", 0)
            // A 0..0 range covers no characters, so nothing in the returned text is clickable.
            return buildSpannable(context, sequence, 0, 0, textColor, clickInterval, function)
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WmSpan: text $sequence, start $start, end $end", null, "unknown_file", "unknown_method", 0)
        return buildSpannable(context, sequence, start, end, textColor, clickInterval, function)
    }

    fun buildSpannable(
        context: Context,
        sequence: CharSequence,
        start: Int = 0,
        end: Int = sequence.length,
        @ColorInt textColor: Int = context.let {
            ContextCompat.getColor(it, R.color.wm_b3)
        },
        clickInterval: Int = 100,
        function: ((view: View) -> Unit)? = null,
    ): Spannable {
        val spannableStringBuilder = SpannableStringBuilder(sequence)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the link from growing when text is inserted at either
        // edge. Out-of-range bounds make setSpan throw, and createSpannable's check prevents that.
        spannableStringBuilder.setSpan(
            LinkSpan(
                context = context,
                textColor = textColor,
                clickInterval = clickInterval,
                clickAction = function
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

}
