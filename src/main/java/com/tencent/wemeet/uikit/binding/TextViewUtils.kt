/*
 * Provides TextView helpers for the binding delegates: applying text style, giving edit fields a
 * cursor in the text color, setting text only when its characters change, measuring text with the
 * view's paint, and fitting text into a width by keeping a chosen tail behind an ellipsis.
 * ellipsizeText chooses how to fit the text and hands the middle-cut case to truncateText, and
 * both rely on measureTextWidth and setTextIfChanged.
 */
package com.tencent.wemeet.uikit.binding

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.theme.ThemeManager

internal object TextViewUtils {

    @JvmStatic
    fun applyTextStyle(
        view: TextView,
        scaledSizePixel: Float,
        textColor: Int = Color.TRANSPARENT,
        textColorStateList: ColorStateList? = null,
        typefaceStyle: Int = Typeface.NORMAL,
        letterSpacing: Float = 0f
    ) {
        if (textColorStateList != null) {
            view.setTextColor(textColorStateList)
        } else {
            view.setTextColor(textColor)
        }
        // textSize reads back in pixels while its setter takes sp, so the check compares against
        // sp times scaledDensity; for example, 14 at density 3 matches 42px and the write is
        // skipped.
        if (!view.textSize.isSameScaledSize(scaledSizePixel)) {
            view.textSize = scaledSizePixel
        }
        // A null typeface is left alone; otherwise a new typeface is derived only when the style
        // differs.
        if (view.typeface != null && view.typeface.style != typefaceStyle) {
            view.setTypeface(Typeface.create(view.typeface, typefaceStyle), typefaceStyle)
        }
    }

    @JvmStatic
    fun applyEditTextStyle(
        view: EditText, scaledSizePixel: Float, textColor: Int,
        fontWeight: Int, letterSpacing: Float, hintTextColor: Int
    ) {
        applyTextStyle(view, scaledSizePixel, textColor, typefaceStyle = fontWeight, letterSpacing = letterSpacing)
        view.setHintTextColor(hintTextColor)
        // The cursor is 1dp wide and 24dp tall, drawn in the text color.
        view.setCursorDrawable(
            DrawableFactory.createSolidDrawable(
                DensityConverter.dpToPx(1f),
                DensityConverter.dpToPx(24f),
                textColor
            )
        )
    }

    @JvmStatic
    fun TextView.setCursorDrawable(drawable: Drawable) {
        // textCursorDrawable can be set only from API 29, so older devices keep their default
        // cursor.
        if (Build.VERSION.SDK_INT >= 29) {
            this.textCursorDrawable = drawable
        }
    }

    @JvmStatic
    fun ellipsizeText(view: TextView, maxWidth: Int, text: CharSequence, minLength: Int) {
        // minLength is the index where the always-kept tail starts; a negative value or one at or
        // past the end falls back to end-ellipsizing the whole text, and 0 uses start ellipsizing.
        if (minLength <= -1 || minLength >= text.length) {
            view.ellipsize = TextUtils.TruncateAt.END
            view.setTextIfChanged(text)
        } else if (minLength == 0) {
            view.ellipsize = TextUtils.TruncateAt.START
            view.setTextIfChanged(text)
        } else {
            // The available width is maxWidth minus the left and right padding.
            val drawableWidth = maxWidth - view.paddingLeft - view.paddingRight

            val fullTextWidth = view.measureTextWidth(text)
            if (fullTextWidth <= drawableWidth) {
                view.ellipsize = null
                view.setTextIfChanged(text)
            } else {
                val minText = text.subSequence(minLength, text.length)
                val minTextWidth = view.measureTextWidth(minText)
                val ellipsis = "..."
                val ellipsisWidth = view.measureTextWidth(ellipsis)
                val minTextWidthWithEllipsis = ellipsisWidth + minTextWidth
                // If the ellipsis or the kept tail alone cannot fit, only the tail is shown and
                // the view's start ellipsizing trims it.
                if (ellipsisWidth > drawableWidth || minTextWidth > drawableWidth) {
                    view.ellipsize = TextUtils.TruncateAt.START
                    view.setTextIfChanged(minText)
                } else if (minTextWidthWithEllipsis > drawableWidth) {
                    // 保留的尾部加省略号仍放不下时，将尾部起点后移再试
                    ellipsizeText(view, maxWidth, text, minLength + 1)
                } else {
                    // This branch is reached only when ellipsis plus tail fit; the recursion above
                    // drops one more tail character per call and ends in the first branch once
                    // minLength reaches the text length.
                    view.ellipsize = null
                    view.setTextIfChanged(truncateText(view, maxWidth, text, minLength))
                }
            }
        }
    }

    @JvmStatic
    fun truncateText(view: TextView, maxWidth: Int, text: CharSequence, minLength: Int): String {
        // Example: with 100px available, ellipsis plus tail at 70px and 10px per prefix character,
        // lengths 1 to 3 give 80, 90 and 100 and stay, while length 4 gives 110, so 3 prefix
        // characters are kept.
        val drawableWidth = maxWidth - view.paddingLeft - view.paddingRight
        val prefixText = text.subSequence(0, minLength)
        val suffixText = text.subSequence(minLength, text.length)
        val ellipsis = "..."
        val ellipsisWidth = view.measureTextWidth(ellipsis)
        val baseWidth = ellipsisWidth + view.measureTextWidth(suffixText)
        var width = baseWidth

        var len = 0
        // 加前缀
        while (width <= drawableWidth && len < prefixText.length) {
            len++
            width = baseWidth + view.measureTextWidth(prefixText.subSequence(0, len))
        }
        // When the loop stopped on overflow, len is one past the last fit, so it steps back; a
        // full prefix that fits is kept whole.
        if (width > drawableWidth && len > 0) {
            len--
        }
        var newPrefix = prefixText.subSequence(0, len)
        return "$newPrefix$ellipsis$suffixText"
    }

    @JvmStatic
    fun TextView.setTextIfChanged(text: CharSequence) {
        // TextUtils.equals compares characters, so text that differs only in spans is not
        // reassigned.
        if (!TextUtils.equals(text, this.text)) {
            this.text = text
        }
    }

    /** [setTextIfChanged] with the view as its first argument, as the delegates call it. */
    @JvmStatic
    @JvmName("setTextIfChangedOn")
    fun setTextIfChanged(view: TextView, text: CharSequence) = view.setTextIfChanged(text)

    /**
     * 测量文本宽度
     */
    @JvmStatic
    fun TextView.measureTextWidth(text: CharSequence): Float {
        // Empty or null text measures 0 without using the paint; otherwise toString drops spans
        // and the view's current paint gives the width.
        if (TextUtils.isEmpty(text)) {
            return 0f
        }
        return this.paint.measureText(text.toString())
    }

    /** [measureTextWidth] with the view as its first argument, as the widgets call it. */
    @JvmStatic
    @JvmName("measureTextWidthOf")
    fun measureTextWidth(view: TextView, text: CharSequence): Float = view.measureTextWidth(text)

    @JvmStatic
    fun Float.isSameScaledSize(scaledSizePixel: Float): Boolean {
        // This is exact float equality, so any rounding difference counts as a different size.
        return this == scaledSizePixel * ThemeManager.context.resources.displayMetrics.scaledDensity
    }

}
