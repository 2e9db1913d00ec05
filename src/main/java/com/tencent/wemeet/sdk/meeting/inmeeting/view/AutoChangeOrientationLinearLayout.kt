/*
 * LinearLayout that switches its orientation, size and padding between portrait and landscape.
 * init reads the size and padding for each mode from XML. On attach and on every configuration
 * change, updateOrientation keeps defaultOrientation in portrait and uses the other orientation in
 * landscape. applyOrientation then sets this view's width, height and padding, and swaps the
 * children's margins only when the orientation really changed. applyLayoutParams and swapMargins
 * are open, so a subclass can replace either step.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.module.base.R

open class AutoChangeOrientationLinearLayout @JvmOverloads constructor (context: Context, attributeSet: AttributeSet? = null)
        : LinearLayout(context, attributeSet) {

    /**
     * init replaces this VERTICAL value with the XML attribute, or HORIZONTAL when the attribute
     * is missing.
     */
    private var defaultOrientation: Int = LinearLayout.VERTICAL
    /**
     * -3 marks "not set". It cannot clash with MATCH_PARENT (-1), WRAP_CONTENT (-2) or a pixel
     * size, so an unset side keeps its current layout size.
     */
    private var portraitWidth = -3
    private var landscapeWidth = -3
    private var portraitHeight = -3
    private var landscapeHeight = -3
    /**
     * Paddings default to 0 and are always applied, so on attach they replace any padding set in
     * XML.
     */
    private var portraitPaddingLeft: Int = 0
    private var portraitPaddingRight: Int = 0
    private var portraitPaddingTop: Int = 0
    private var portraitPaddingBottom: Int = 0
    private var landscapePaddingLeft: Int = 0
    private var landscapePaddingRight: Int = 0
    private var landscapePaddingTop: Int = 0
    private var landscapePaddingBottom: Int = 0

    init {
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.WMAutoChangeOrientationLinearLayout )
        try {
            defaultOrientation = a.getInt(R.styleable.WMAutoChangeOrientationLinearLayout_default_orientation, LinearLayout.HORIZONTAL)
            // getLayoutDimension also accepts match_parent and wrap_content, which come back as -1
            // and -2.
            portraitWidth = a.getLayoutDimension(R.styleable.WMAutoChangeOrientationLinearLayout_acol_portrait_width, -3)
            portraitHeight = a.getLayoutDimension(R.styleable.WMAutoChangeOrientationLinearLayout_acol_portrait_height, -3)
            landscapeWidth = a.getLayoutDimension(R.styleable.WMAutoChangeOrientationLinearLayout_acol_landscape_width, -3)
            landscapeHeight = a.getLayoutDimension(R.styleable.WMAutoChangeOrientationLinearLayout_acol_landscape_height, -3)
            portraitPaddingLeft =
                    a.getDimensionPixelOffset(R.styleable.WMAutoChangeOrientationLinearLayout_acol_portrait_padding_left, 0)
            portraitPaddingRight =
                    a.getDimensionPixelOffset(R.styleable.WMAutoChangeOrientationLinearLayout_acol_portrait_padding_right, 0)
            portraitPaddingTop =
                    a.getDimensionPixelOffset(R.styleable.WMAutoChangeOrientationLinearLayout_acol_portrait_padding_top, 0)
            portraitPaddingBottom =
                    a.getDimensionPixelOffset(R.styleable.WMAutoChangeOrientationLinearLayout_acol_portrait_padding_bottom, 0)
            landscapePaddingLeft =
                    a.getDimensionPixelOffset(R.styleable.WMAutoChangeOrientationLinearLayout_acol_landscape_padding_left, 0)
            landscapePaddingRight =
                    a.getDimensionPixelOffset(R.styleable.WMAutoChangeOrientationLinearLayout_acol_landscape_padding_right, 0)
            landscapePaddingTop =
                    a.getDimensionPixelOffset(R.styleable.WMAutoChangeOrientationLinearLayout_acol_landscape_padding_top, 0)
            landscapePaddingBottom =
                    a.getDimensionPixelOffset(R.styleable.WMAutoChangeOrientationLinearLayout_acol_landscape_padding_bottom, 0)
        } finally {
            // Recycling in finally frees the array even if one of the reads throws.
            a.recycle()
        }
        // Setting the orientation here gives the layout a value before the first configuration
        // check on attach.
        orientation = defaultOrientation
    }



    private fun updateOrientation(config: Configuration) {
        val lastOrientation = orientation
        val isPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT
        // HORIZONTAL is 0 and VERTICAL is 1, so xor with 1 picks the other one. For example, a
        // default of 0 becomes 1 in landscape.
        orientation = if (isPortrait) defaultOrientation else 1 xor defaultOrientation
        // On a first attach in portrait this is false, because init already set the default. On a
        // first attach in landscape it is true, so child margins are treated as written for
        // portrait.
        val changed = lastOrientation != orientation
        applyOrientation(isPortrait, changed)
    }

    private fun applyOrientation(isPortrait: Boolean, changed: Boolean) {
        applyLayoutParams(isPortrait, changed)
        swapMargins(isPortrait, changed)
    }

    open fun applyLayoutParams(portrait: Boolean, changed: Boolean) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            val width = if (portrait) portraitWidth else landscapeWidth
            val height = if (portrait) portraitHeight else landscapeHeight
            // For example, if landscapeWidth is unset (-3) and landscapeHeight is -1, only the
            // height changes to MATCH_PARENT in landscape.
            if (width != -3) it.width = width
            if (height != -3) it.height = height
        }
        // The view must be laid out again so the new width and height take effect.
        requestLayout()
        setPadding(
            if (portrait) portraitPaddingLeft else landscapePaddingLeft,
            if (portrait) portraitPaddingTop else landscapePaddingTop,
            if (portrait) portraitPaddingRight else landscapePaddingRight,
            if (portrait) portraitPaddingBottom else landscapePaddingBottom
        )
    }

    open fun swapMargins(portrait: Boolean, changed: Boolean) {
        // The swap only runs on a real change. Swapping again without one would turn the margins
        // back to the old orientation's values.
        if (changed) {
            // For example, a child with leftMargin 8 and topMargin 0 ends up with topMargin 8 and
            // leftMargin 0, which keeps the gap along the new main axis.
            children.forEach {
                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                    val a = layoutParams.leftMargin
                    layoutParams.leftMargin = layoutParams.topMargin
                    layoutParams.topMargin = a
                    val b = layoutParams.rightMargin
                    layoutParams.rightMargin = layoutParams.bottomMargin
                    layoutParams.bottomMargin = b
                }
                // Each child is laid out again, even one whose params have no margins.
                it.requestLayout()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When resources is null, the method returns without updating the orientation.
        updateOrientation(resources?.configuration ?: return)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration skips the update, and the current orientation stays.
        updateOrientation(newConfig ?: return)
    }

    companion object {}
}
