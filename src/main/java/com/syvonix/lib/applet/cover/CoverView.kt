/*
 * Base class for cover adapters, each owning a FrameLayout container that is laid out from
 * CoverParams. attach stores the params, tags the container with the view id, inserts it into a
 * parent cover or a plain layout, lets the subclass add its content, then calls applyParams.
 * applyParams merges the new params, sizes and translates the container in pixels, and applies
 * background, padding, visibility and transforms. It then hands off to the subclass's
 * updateContent and calls requestLayout only when the width or height actually changed.
 */
package com.syvonix.lib.applet.cover

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewParent
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.media.video.VideoPlayerView
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.ext.NumberUtils
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.utils.ColorUtil

abstract class CoverView(
    val context: Context,
    val cover: CoverView2<out CoverView>,
    private val container: FrameLayout
) {
    companion object

    fun attach(layout: FrameLayout, params: CoverParams) {
        cover.coverParams = params
        container.tag = params.viewId
        // A nested cover goes through the parent's addChildCover. Otherwise the container is added
        // at full width with WRAP_CONTENT height (-1, -2).
        if (layout is CoverView2<*>) {
            layout.addChildCover(cover)
        } else {
            layout.addView(container, -1, -2)
        }
        attachContent(cover.contentView)
        applyParams(params)
    }

    abstract fun attachContent(layout: FrameLayout)

    abstract fun updateContent(params: CoverParams)

    fun applyParams(params: CoverParams) {
        var reLayout = false
        // All later steps read the merged params, except the label-text check, which looks only at
        // the incoming params.
        cover.coverParams.update(params)
        val realPosition = cover.coverParams.position
        if (realPosition != null) {
            // Requires the container to be in a parent already, as attach arranges, so that its
            // layout params exist.
            val lp = container.layoutParams as FrameLayout.LayoutParams

            val fontSize = params.label?.content.hasText()

            // A label with text has its width widened by adaptSize before the dp-to-px conversion.
            // For example, 50 dp becomes 51 dp at density 2.75.
            var width = DimensionUtils.dpToPx(context,
                if (this is LabelAdapter && fontSize) adaptSize(NumberUtils.nonNull(realPosition.width).toFloat())
                else NumberUtils.nonNull(realPosition.width).toFloat()
            ).toFloat()
            val height = DimensionUtils.dpToPx(context,
                NumberUtils.nonNull(realPosition.height).toFloat()
            ).toFloat()

            // Comparison uses truncated pixel ints, so reLayout is set only by a real change.
            if (width.toInt() != lp.width) {
                lp.width = width.toInt()
                reLayout = true
            }
            if (height.toInt() != lp.height) {
                lp.height = height.toInt()
                reLayout = true
            }
            val parentCover = cover.parentCover
            // The first matching mode wins: explicit offsets, then position relative to a parent
            // cover, then page position corrected for ancestor margins.
            when {
                realPosition.offsetTop != null -> {
                    container.translationX = DimensionUtils.dpToPx(context,
                        NumberUtils.nonNull(realPosition.offsetLeft).toFloat()
                    ).toFloat()

                    container.translationY =
                        DimensionUtils.dpToPx(context, NumberUtils.nonNull(realPosition.offsetTop).toFloat())
                            .toFloat()
                }

                parentCover != null -> {
                    if (cover.coverParams.inKeyboardAccessory == true) {
                        container.translationX =
                            DimensionUtils.dpToPx(context, NumberUtils.nonNull(realPosition.left).toFloat())
                                .toFloat()
                        container.translationY =
                            DimensionUtils.dpToPx(context, NumberUtils.nonNull(realPosition.top).toFloat())
                                .toFloat()
                    } else {
                        // The parent's left/top are subtracted to give coordinates relative to the
                        // parent. For example, a child left of 120 dp and a parent left of 100 dp
                        // at density 2 give 240 − 200 = 40 px.
                        val parentPosition = parentCover.coverParams.position
                        val top =
                            DimensionUtils.dpToPx(context, NumberUtils.nonNull(parentPosition?.top).toFloat())
                        val left =
                            DimensionUtils.dpToPx(context, NumberUtils.nonNull(parentPosition?.left).toFloat())
                        container.translationX =
                            DimensionUtils.dpToPx(context, NumberUtils.nonNull(realPosition.left).toFloat())
                                .toFloat() -
                                    left
                        container.translationY =
                            DimensionUtils.dpToPx(context, NumberUtils.nonNull(realPosition.top).toFloat())
                                .toFloat() -
                                    top
                    }
                }
                else -> {
                    var paddingLeft = 0
                    var paddingTop = 0

                    var parent: ViewParent? = cover.contentView.parent
                    // The margin correction is skipped while the fin_applet_player_window view is
                    // a full-screen VideoPlayerView.
                    val player = (context as? Activity)?.findViewById<ViewGroup>(R.id.fin_applet_player_window) as? VideoPlayerView
                    if (player == null || !player.isFullScreen) {
                        // Sum the margins of the ancestors up to the web view
                        while (parent is View && parent !is FinWebView) {
                            // Only MarginLayoutParams contribute. The walk stops at the first
                            // FinWebView ancestor or at a parent that is not a View.
                            val lp = (parent as View).layoutParams
                            if (lp is ViewGroup.MarginLayoutParams) {
                                paddingLeft += lp.leftMargin
                                paddingTop += lp.topMargin
                            }
                            parent = parent.parent
                        }
                    }
                    // For example, left 10 dp at density 3 is 30 px; with ancestor left margins
                    // totalling 12 px, the translation is 18 px.
                    container.translationX =
                        DimensionUtils.dpToPx(context, NumberUtils.nonNull(realPosition.left).toFloat())
                            .toFloat() -
                                paddingLeft
                    container.translationY =
                        DimensionUtils.dpToPx(context, NumberUtils.nonNull(realPosition.top).toFloat())
                            .toFloat() -
                                paddingTop
                }
            }
        }
        val realStyle = cover.coverParams.style
        if (realStyle != null) {
            container.background = createBackground(
                realStyle.bgColor,
                ColorUtil.parseColor(realStyle.borderColor.orDefault("#00000000")),
                NumberUtils.nonNull(realStyle.borderWidth).toFloat(),
                NumberUtils.nonNull(realStyle.borderRadius).toFloat()
            )
            // Clipping to the background outline makes the rounded corners clip the content as
            // well.
            container.outlineProvider = ViewOutlineProvider.BACKGROUND
            container.clipToOutline = true
            realStyle.padding?.apply {
                // Padding is read as top, right, bottom, left and reordered for setPadding's left,
                // top, right, bottom. A list with fewer than four entries is ignored.
                if (size > 3) {
                    container.setPadding(
                        NumberUtils.toPx(get(3), context),
                        NumberUtils.toPx(get(0), context),
                        NumberUtils.toPx(get(1), context),
                        NumberUtils.toPx(get(2), context)
                    )
                }
            }
            // A zero scale on either axis hides the container. A null scale leaves it visible.
            if (realStyle.scaleX == 0f || realStyle.scaleY == 0f) {
                container.visibility = View.GONE
            } else {
                container.visibility = View.VISIBLE
            }
            realStyle.scaleX?.also {
                container.scaleX = it.toFloat()
            }
            realStyle.scaleY?.also {
                container.scaleY = it.toFloat()
            }
            realStyle.rotate?.also {
                container.rotation = it.toFloat()
            }
            realStyle.opacity?.also {
                container.alpha = it.toFloat()
            }
        }
        cover.coverParams.zIndex?.also {
            // zIndex is truncated to a whole number before it is used as the z elevation.
            container.z = it.toInt().toFloat()
        }

        updateContent(params)

        // Runs after updateContent and only when a size changed. Translation, scale and style
        // changes do not set reLayout.
        if (reLayout) {
            container.requestLayout()
        }
    }

    private fun createBackground(
        bgColor: String, borderColor: Int, borderWidth: Float, borderRadius: Float
    ): Drawable {
        val bg = GradientDrawable()
        bg.shape = GradientDrawable.RECTANGLE
        bg.cornerRadius = DimensionUtils.dpToPx(context, borderRadius).toFloat()
        bg.setStroke(NumberUtils.toPx(borderWidth, context), borderColor)
        bg.setColor(ColorUtil.parseColor(bgColor))
        return bg
    }

    // Scales sizes up to 100 by a density-based factor, capped at 1.04
    fun adaptSize(size: Float): Float {
        // The factor is 1.02 × density / 2.75, capped at 1.04. Density 3 gives about 1.11, which
        // is capped (50 → 52); density 2 gives about 0.74, which shrinks the size (50 → 37.1).
        return if (size > 100) size else size * ((1f + 0.02f) * (context.resources.displayMetrics.density / 2.75f)).let {
            if (it - 1f > 0.04f) {
                1f + 0.04f
            } else {
                it
            }
        }
    }
}
