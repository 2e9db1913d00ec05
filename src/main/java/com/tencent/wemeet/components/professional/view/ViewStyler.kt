/*
 * Styles native views from Variant.Map configs: applyTextStyle sets the text, color and dip size
 * of a TextView, and applyBackground either loads an image URL into the view background or builds
 * a GradientDrawable from color, border and gradient keys. Color strings come without a leading
 * '#', which is added before parsing. The two methods share no state.
 */
package com.tencent.wemeet.components.professional.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.util.DensityUtil

/**
 * 原生View样式化
 */
object ViewStyler {
    fun applyTextStyle(view: TextView, obj: Variant.Map?) {
        if (obj == null) return
        val hasText = obj.has("text")
        val size = if (obj.has("size")) {
            obj.getInt("size")
        } else {
            null
        }
        val text = if (hasText) {
            obj.getString("text")
        } else {
            null
        }
        val color = if (obj.has("color")) obj.getString("color") else null
        // Called even when "text" is absent, so a missing key clears any existing text instead of
        // keeping it.
        view.setText(text)
        if (color != null) {
            // For example, "FF0000" becomes "#FF0000". Color.parseColor throws
            // IllegalArgumentException on a malformed value.
            view.setTextColor(Color.parseColor("#$color"))
        }
        if (size != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
        }
    }

    fun applyBackground(view: View, background: Variant.Map?) {
        if (background == null) return
        val url = if (background.has("image")) background.getString("image") else null
        // An image URL takes priority: the early return below skips all color, border and gradient
        // keys.
        if (!url.isNullOrEmpty()) {
            // 异步加载图片设置为背景
            ImageLoader2.with(view.context).asDrawable().load(url).into(ViewBackgroundTarget(view))
            return
        }
        val color = if (background.has("color")) background.getString("color") else null
        val border = if (background.has("border")) background.getMap("border") else null
        val borderSize = if (border?.has("size") == true) border.getDouble("size") else null
        val borderColor = if (border?.has("color") == true) border.getString("color") else null
        val borderRadius = if (border?.has("radius") == true) border.getInt("radius") else null
        val borderType = if (border?.has("type") == true) border.getInt("type") else 0

        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        if (borderRadius != null) {
            val radius = DensityUtil.dpToPx(borderRadius).toFloat()
            // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left.
            // Type 0 rounds every corner, and any other type rounds only the top two. A radius of
            // 8 gives dpToPx(8) for each rounded value.
            drawable.cornerRadii = if (borderType == 0) {
                floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            } else {
                floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
        }
        if (borderSize != null && borderColor != null) {
            // The stroke needs both size and color. The size is cut to whole pixels and is not
            // converted from dp, so 1.5 draws a 1 px line.
            drawable.setStroke(borderSize.toInt(), Color.parseColor("#${borderColor}"))
        }
        // A solid color takes priority, and the gradient map is read only when "color" is absent.
        if (color != null) {
            drawable.setColor(Color.parseColor("#$color"))
        } else {
            val gradient = if (background.has("gradient")) background.getMap("gradient") else null
            val angle = if (gradient?.has("angle") == true) gradient.getInt("angle") else null
            val list = if (gradient?.has("list") == true) gradient.get("list").asList() else null
            var colors: MutableList<Int> = mutableListOf()
            if (list != null && list.isNotEmpty()) {
                colors = list.map { item: Variant -> Color.parseColor("#${item.asString()}") }.toMutableList()
            }
            if (angle != null) {
                drawable.orientation = toOrientation(angle)
            }
            // A gradient needs at least two colors, so a missing or one-entry list leaves the
            // drawable with no fill.
            if (colors.size > 1) {
                drawable.colors = colors.toIntArray()
            }
        }
        view.background = drawable
    }

    /**
     * Maps direction codes 0 to 7 onto GradientDrawable orientations. Any other code falls back to
     * left-to-right.
     */
    private fun toOrientation(gravity: Int): GradientDrawable.Orientation {
        return when (gravity) {
            0 -> GradientDrawable.Orientation.LEFT_RIGHT
            1 -> GradientDrawable.Orientation.RIGHT_LEFT
            2 -> GradientDrawable.Orientation.TOP_BOTTOM
            3 -> GradientDrawable.Orientation.BOTTOM_TOP
            4 -> GradientDrawable.Orientation.TR_BL
            5 -> GradientDrawable.Orientation.BR_TL
            6 -> GradientDrawable.Orientation.BL_TR
            7 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
    }
}
