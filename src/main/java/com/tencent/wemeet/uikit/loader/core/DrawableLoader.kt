/*
 * Declares loading drawables from a path: suspending calls return nine-patch or sized drawables,
 * any of which may be null, while loadImage fills an ImageView directly.
 */
package com.tencent.wemeet.uikit.loader.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.DisplayMetrics
import android.widget.ImageView

interface DrawableLoader : LoaderBase {

    /**
     * With no targetDensity given, DisplayMetrics.DENSITY_HIGH (240 dpi) is used.
     */
    suspend fun loadNinePatchDrawable(context: Context, path: String, targetDensity: Int = DisplayMetrics.DENSITY_HIGH):NinePatchDrawable?

    fun loadImage(context: Context, view: ImageView, path: String)

    suspend fun loadDrawable(context: Context, path: String, srcWidth: Int, srcHeight: Int): Drawable?

    suspend fun loadNinePatchDrawables(context: Context, paths: List<String>, width: Int, height: Int): List<Drawable?>?

}
