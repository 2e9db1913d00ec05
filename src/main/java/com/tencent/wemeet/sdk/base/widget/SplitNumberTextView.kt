/*
 * Shows text with a narrow gap after every group of mStep characters, while getText still returns
 * the text exactly as set. setText stores that text, and applyFormatting rebuilds the display with
 * a no-break space after each full group except the last. Each space is then shrunk with a
 * ScaleXSpan sized from mSpacing. The spacing and step setters re-run the same formatting.
 */
package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ScaleXSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * SpannableString方格数字
 *   xml
 *   wemeet_spacing : 间距
 *   wemeet_step : 几个数字一组，默认三个一组
 *
 */
class SplitNumberTextView(
    ctx: Context, attrs: AttributeSet?
) : AppCompatTextView(ctx, attrs) {
    companion object

    /**
     * Holds the unformatted text, so callers of getText never see the inserted spaces.
     */
    private lateinit var originalText: CharSequence

    private var mSpacing = 5f // 间距
    private var mStep = 3 // 几个数字一组
    private var mMinFormatLength = 3 // 最少格式化长度

    /**
     * A step of 0 or less from XML is logged and falls back to 3. Formatting then runs again once
     * the properties hold their real values.
     */
    init {
        attrs?.apply {
            val typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.WMSplitNumberTextView)
            mSpacing = typedArray.getFloat(R.styleable.WMSplitNumberTextView_wemeet_spacing, mSpacing)
            mStep = typedArray.getInteger(R.styleable.WMSplitNumberTextView_wemeet_step, mStep)
            mMinFormatLength =
                typedArray.getInteger(R.styleable.WMSplitNumberTextView_wemeet_min_format_length, mMinFormatLength)
            typedArray.recycle()
            if (mStep <= 0) {
                LoggerHolder.log(4, LogTag.DEFAULT.name, "mStep <= 0, $mStep", null, "unknown_file", "unknown_method", 0)
                mStep = 3
            }
        }
        letterSpacing = 0.05f
        applyFormatting()
    }

    private fun applyFormatting() {
        if (TextUtils.isEmpty(originalText)) {
            super.setText(originalText, TextView.BufferType.SPANNABLE)
            return
        }

        // 父类构造期间属性尚未初始化，mStep 为 0
        if (mStep == 0) {
            super.setText(originalText, TextView.BufferType.SPANNABLE)
            return
        }

        /**
         * 最后一位数字后面不添加\u00A0
         *
         * 间距添加在每组最后一位数字后面
         */
        val target = StringBuilder()
        // With step 3, "1234567" becomes 123, space, 456, space, 7, while "123456" gets no space
        // after its last group.
        for (i in 0..originalText.length - 1) {
            target.append(originalText[i])
            if (i % mStep == mStep - 1) {
                if (i + 1 < originalText.length) {
                    //只需要在中间添加空格绘制间距,首尾后不添加
                    target.append('\u00A0')
                }
            }
        }

        // 为分隔字符设置缩放宽度作为间距
        val spannable = SpannableString(target.toString())
        // position walks the spannable one character at a time, and at a group end it first steps
        // onto the inserted space and spans it. For "1234567" the spans land on indices 3 and 7.
        // For "123456" the position + 2 check skips the final group. The default spacing of 5
        // gives a scale of 0.6.
        var position = 0
        for (i in 0..originalText.length - 1) {
            if (i % mStep == mStep - 1) {
                if (position + 2 < spannable.length) {
                    val spans = ScaleXSpan((mSpacing + 1) / 10)
                    position++
                    spannable.setSpan(spans, position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            position++
        }
        super.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    override fun getText(): CharSequence {
        return originalText
    }

    fun setSpacing(spacing: Float) {
        mSpacing = spacing
        applyFormatting()
    }

    /**
     * Steps of 0 or less are ignored.
     */
    fun setStep(step: Int) {
        if (step <= 0) {
            return
        }
        mStep = step
        applyFormatting()
    }


    /**
     * A null text is stored as an empty string.
     */
    override fun setText(
        text: CharSequence?, type: TextView.BufferType
    ) {
        originalText = text ?: ""
        applyFormatting()
    }
}
