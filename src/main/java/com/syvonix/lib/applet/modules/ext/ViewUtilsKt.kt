/*
 * Helpers that read view positions and text layout, and keep one delayed task per view. Ancestor
 * offsets add each view's left or top while walking up the parent chain. Line counts come from
 * laying the text out again with StaticLayout, using the TextView's paint, spacing and limits. A
 * pending task is kept in a view tag, so posting a new one first cancels the old one.
 */
package com.syvonix.lib.applet.modules.ext

import android.annotation.TargetApi
import android.graphics.Point
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.view.View
import android.widget.TextView
import com.syvonix.lib.applet.R

internal val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * Stops at the child of the matching ancestor: for example, left 10 inside a parent at 20, whose
 * own parent matches, gives 30. With no match it sums up to the topmost view.
 */
internal fun View.getLeftInAncestor(id: Int): Int =
    if (parent is View)
        if ((parent as View).id == id)
            left
        else
            left + (parent as View).getLeftInAncestor(id)
    else
        left

internal fun View.getTopInAncestor(id: Int): Int =
    if (parent is View)
        if ((parent as View).id == id)
            top
        else
            top + (parent as View).getTopInAncestor(id)
    else
        top

// Position of this view relative to the ancestor with the given id
internal fun View.locationInAncestor(id: Int): Point =
    Point(getLeftInAncestor(id), getTopInAncestor(id))


/**
 * The ellipsized width equals the layout width, and no break strategy, hyphenation or line limit
 * is applied here.
 */
internal fun createStaticLayout(
    view: TextView,
    width: Int
): StaticLayout =
    StaticLayout(
        view.text, 0, view.text.length,
        view.paint, width, Layout.Alignment.ALIGN_NORMAL,
        view.lineSpacingMultiplier, view.lineSpacingExtra,
        view.includeFontPadding, view.ellipsize, width
    )

internal fun getVisibleLineCount(view: TextView, width: Int): Int {
    val lines = buildStaticLayout(
        view,
        width - view.compoundPaddingLeft - view.compoundPaddingRight
    ).lineCount
    // A maxLines of -1 counts as unlimited; for example, 5 laid-out lines with maxLines 3 yields
    // 3.
    return if (view.maxLines == -1 || view.maxLines > lines) lines else view.maxLines
}

internal fun getSelectionLine(view: TextView): Int {
    val offset = view.selectionStart
    if (offset == -1) {
        return -1
    }
    // Gives the 1-based line of the selection start, or -1 when there is no selection or no layout
    // yet.
    return view.layout?.getLineForOffset(offset)?.plus(1) ?: -1
}

internal fun cancelDelayedRunnable(view: View) {
    (view.getTag(R.id.fin_applet_delay_runnable) as? Runnable)?.let {
        view.removeCallbacks(it)
        view.setTag(R.id.fin_applet_delay_runnable, null)
    }
}

internal fun postDelayedRunnable(
    view: View,
    delayMillis: Long,
    r: Runnable
) {
    cancelDelayedRunnable(view)
    val runnable = object : Runnable {
        override fun run() {
            // Clears the tag before running, so a cancel after it ran finds nothing and r can post
            // again.
            view.setTag(R.id.fin_applet_delay_runnable, null)
            r.run()
        }
    }

    view.setTag(R.id.fin_applet_delay_runnable, runnable)

    view.postDelayed(runnable, delayMillis)
}

@TargetApi(Build.VERSION_CODES.M)
internal fun buildStaticLayout(
    view: TextView,
    width: Int
): StaticLayout {
    val builder = StaticLayout.Builder
        .obtain(view.text, 0, view.text.length, view.paint, width)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
        .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
        .setIncludePad(view.includeFontPadding)
        .setBreakStrategy(view.breakStrategy)
        .setHyphenationFrequency(view.hyphenationFrequency)
        .setMaxLines(if (view.maxLines == -1) Integer.MAX_VALUE else view.maxLines)

    // Justification mode is only set on API 26 and above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        builder.setJustificationMode(view.justificationMode)
    }

    // An ellipsis is applied only to text with no key listener.
    if (view.ellipsize != null && view.keyListener == null) {
        builder.setEllipsize(view.ellipsize).setEllipsizedWidth(width)
    }

    return builder.build()
}
