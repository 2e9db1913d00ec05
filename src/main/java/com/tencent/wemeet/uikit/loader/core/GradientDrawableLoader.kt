/*
 * Declares building a filled drawable with optional corner radius and stroke; the defaults give
 * square corners and a transparent, zero-width border.
 */
package com.tencent.wemeet.uikit.loader.core

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

interface GradientDrawableLoader : LoaderBase {

    fun loadGradientDrawable(
        @ColorInt fillColor: Int,
        radius: Float = 0F,
        @ColorInt strokeColor: Int = Color.TRANSPARENT,
        strokeWidth: Int = 0,
    ): Drawable
}
