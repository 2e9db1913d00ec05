/*
 * Shows a cover's label in one TextView that fills the cover's content layout, and restyles it on
 * each content update. attachContent adds the view. updateContent reads cover.coverParams.label
 * rather than its argument, and sets text, wrapping, ellipsis, size, letter spacing, alignment,
 * colour and weight. applyLineHeight then adds line spacing so each line reaches the CSS line
 * height, capped so the visible lines fit the cover's height.
 */
package com.syvonix.lib.applet.cover

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.syvonix.lib.applet.modules.ext.toPx
import com.syvonix.lib.applet.modules.ext.getVisibleLineCount
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.utils.ColorUtil

internal class LabelAdapter(
    context: Context,
    coverView: CoverView2<LabelAdapter>,
    layout: FrameLayout
) : CoverView(context, coverView, layout) {

    companion object {
        const val TAG = "CoverViewAdapter"
    }

    private val textView by lazy {
        TextView(context).apply {
            maxLines = 1
        }
    }

    override fun attachContent(layout: FrameLayout) {
        layout.addView(
            textView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Null or unknown values fall back to START, the same as "left".
     */
    private fun parseTextAlign(textAlign: String?): Int {
        return when (textAlign) {
            "center" -> {
                Gravity.CENTER
            }
            "left" -> {
                Gravity.START
            }
            "right" -> {
                Gravity.END
            }
            else -> {
                Gravity.START
            }
        }
    }

    private fun applyLineHeight(lineHeightInCss: Double?) {
        val textView = textView

        // Turning off fallback spacing keeps the line height based on the primary font's metrics.
        textView.setFallbackLineSpacing(false)
        val spacingExtra = textView.lineSpacingExtra
        val lineSpacingMultiplier = textView.lineSpacingMultiplier
        val fontHeight = textView.paint.getFontMetricsInt(null)

        val lineHeight = lineHeightInCss?.toPx(context).orZero()

        val maxLineHeight = getMaxLineHeight().orDefault(lineHeight)

        val newlineHeight = lineHeight.coerceAtMost(maxLineHeight)

        FLog.d(
            TAG,
            "newlineHeight: $newlineHeight, maxLineHeight: $maxLineHeight spacingExtra: $spacingExtra, lineSpacingMultiplier: $lineSpacingMultiplier, fontHeight: $fontHeight"
        )

        // Example: a target of 30 px with a font height of 20 and multiplier 1 gives add 10. When
        // add is zero or less, for example with no line height, the existing spacing is kept.
        val add = newlineHeight - fontHeight * lineSpacingMultiplier
        if (add > 0) {
            FLog.d(
                TAG,
                "setLineSpacing add: $add, lineSpacingMultiplier: $lineSpacingMultiplier"
            )
            textView.setLineSpacing(add, lineSpacingMultiplier)
        }
    }

    /**
     * Splits the cover's padded-in height evenly over the lines the text needs at the cover width.
     * Example: height 100, padding 10 top and bottom, and 2 lines give 40 px with integer
     * division. It returns null for a missing position, a zero size, no lines or a negative
     * result.
     */
    private fun getMaxLineHeight(): Int? {
        val position = cover.coverParams.position ?: return null
        val width = position.width.orZero().toPx(context)
        val height = position.height.orZero().toPx(context)
        if (width < 1 || height < 1) {
            return null
        }
        val paddingTop = textView.paddingTop
        val paddingBottom = textView.paddingBottom
        val lineCount = getVisibleLineCount(textView, width)
        FLog.d(TAG, "getMaxLineHeight lineCount: $lineCount")
        if (lineCount < 1) {
            return null
        }
        val maxLineHeight = (height - paddingTop - paddingBottom) / lineCount
        if (maxLineHeight < 0) {
            return null
        }
        return maxLineHeight
    }

    override fun updateContent(params: CoverParams) {
        textView.includeFontPadding = false

        // Without a label the method stops here and the previous text and style stay.
        val label = cover.coverParams.label ?: return
        textView.text = label.content.orEmpty()

        if (label.whiteSpace == "nowrap") {
            textView.isSingleLine = true
            textView.maxLines = 1
        } else {
            textView.isSingleLine = false
            textView.maxLines = Integer.MAX_VALUE
        }

        if ("ellipsis" == label.lineBreak) {
            textView.ellipsize = TextUtils.TruncateAt.END
        } else {
            textView.ellipsize = null
        }

        val exposeFontSize = label.fontSize.orZero()
        // This setter reads the value as scaled pixels.
        textView.textSize = exposeFontSize.toFloat()

        // TextView takes letter spacing in ems, so scale it by the text size
        if (textView.textSize > 0) {
            // The size check above keeps fontSize from being zero in this division.
            val scaleLetterSpacing = label.letterSpacing.orZero().toFloat()
            val fontSize = exposeFontSize.toFloat()
            // Example: letterSpacing 2 at a font size of 20 gives 0.1 em.
            textView.letterSpacing = scaleLetterSpacing / fontSize
        }

        // The layout params cast needs attachContent to have added the view to a FrameLayout
        // first.
        val gravity = parseTextAlign(label.textAlign)
        textView.gravity = gravity
        (textView.layoutParams as FrameLayout.LayoutParams).gravity = gravity

        val textColor = label.color
        textView.setTextColor(ColorUtil.parseColor(textColor))

        // Any weight other than "bold", numeric values included, renders as the normal typeface.
        textView.typeface = if (label.fontWeight == "bold") {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }

        // This step runs last because the font metrics and the line count it uses depend on the
        // size and typeface set above.
        applyLineHeight(label.lineHeight)
    }
}
