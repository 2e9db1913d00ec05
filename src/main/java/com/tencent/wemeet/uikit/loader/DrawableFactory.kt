/*
 * Builds drawables in code: rounded rectangles with an optional stroke, state-list drawables from
 * drawable or color lists, solid sized shapes and button backgrounds whose fill follows the
 * enabled and pressed state. Corner radii are taken in dp and converted by DensityConverter, while
 * stroke widths go to GradientDrawable unchanged as pixels. Nothing is cached, so each call
 * returns a new drawable. Invalid list input is logged and yields an empty StateListDrawable
 * instead of throwing.
 */
package com.tencent.wemeet.uikit.loader

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.Log

import androidx.annotation.ColorInt

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.core.GradientDrawableLoader

internal object DrawableFactory : GradientDrawableLoader {
    init {
        ThemeManager.addListener(this)
    }

    override fun clearCache() {
        // nothing is cached here
    }

    /**
     * A radius of 0 keeps square corners. A stroke is drawn only when both color and width are
     * non-zero, so a stroke color of 0 disables it even when a width is given.
     */
    override fun loadGradientDrawable(
        @ColorInt backgroundColor: Int,
        cornerRadius: Float,
        @ColorInt strokeColor: Int,
        strokeWidth: Int
    ): Drawable {
        return GradientDrawable().apply {
            setColor(backgroundColor)
            shape = GradientDrawable.RECTANGLE
            if (cornerRadius != 0f) {
                setCornerRadius(DensityConverter.dpToPx(cornerRadius).toFloat())
            }
            if (strokeColor != 0 && strokeWidth != 0) {
                setStroke(strokeWidth, strokeColor)
            }
        }
    }

    /**
     * Pairs stateList[i] with drawableList[i], passing a null drawable entry to addState as is.
     * Empty or unequal lists log a stack trace at level 3 and return the empty drawable.
     */
    fun createStateListDrawable(stateList: List<IntArray>, drawableList: List<Drawable?>): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        if (stateList.isEmpty() || drawableList.isEmpty()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "load statelist drawable fail:${Log.getStackTraceString(Exception())}", null, "unknown_file", "unknown_method", 0)
            return stateListDrawable
        }

        if (stateList.size != drawableList.size) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "load statelist drawable fail:${Log.getStackTraceString(Exception())}", null, "unknown_file", "unknown_method", 0)
            return stateListDrawable
        }

        // Order matters, because StateListDrawable picks the first state set that matches. An
        // empty IntArray must therefore come last to act as the default.
        stateList.forEachIndexed { index, state ->
            stateListDrawable.addState(state, drawableList[index])
        }
        return stateListDrawable
    }

    fun createColorStateListDrawable(stateList: List<IntArray>, colorList: List<Int>): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        if (stateList.isEmpty() || colorList.isEmpty()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "load colorstatelist drawable fail:${Log.getStackTraceString(Exception())}", null, "unknown_file", "unknown_method", 0)
            return stateListDrawable
        }

        if (stateList.size != colorList.size) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "load colorstatelist drawable fail:${Log.getStackTraceString(Exception())}", null, "unknown_file", "unknown_method", 0)
            return stateListDrawable
        }
        stateList.forEachIndexed { index, intArray ->
            stateListDrawable.addState(intArray, ColorDrawable(colorList[index]))
        }
        return stateListDrawable
    }

    /**
     * setSize sets the intrinsic width and height in pixels, which views that size to their
     * content will use.
     */
    fun createSolidDrawable(width: Int, height: Int, @ColorInt backgroundColor: Int): Drawable {
        return GradientDrawable().apply {
            setSize(width, height)
            setColor(backgroundColor)
        }
    }

    fun createButtonDrawable(
        @ColorInt backgroundColor: Int,
        @ColorInt pressedColor: Int,
        @ColorInt disabledColor: Int,
        cornerRadius: Float,
        @ColorInt strokeColor: Int,
        strokeWidth: Int
    ): Drawable {
        return GradientDrawable().apply {
            // The disabled entry is checked first, so a disabled button shows disabledColor even
            // while pressed. An enabled, pressed button shows pressedColor, and every other state
            // falls through to backgroundColor.
            setColor(
                ColorResourceLoader.createColorStateList(
                    listOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf()
                    ),
                    listOf(
                        disabledColor,
                        pressedColor,
                        backgroundColor
                    )
                )
            )

            shape = GradientDrawable.RECTANGLE
            if (cornerRadius != 0f) {
                setCornerRadius(DensityConverter.dpToPx(cornerRadius).toFloat())
            }
            if (strokeColor != 0 && strokeWidth != 0) {
                setStroke(strokeWidth, strokeColor)
            }
        }
    }
}
