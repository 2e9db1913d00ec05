package com.tencent.wemeet.sdk.util

import android.graphics.Bitmap

/**
 * Blurred avatar backgrounds.
 */
object AvatarBitmapUtils {
    /**
     * [bitmap] blurred with [radius] over a tint of [color] (an ARGB int), the size of the source;
     * null for a source under 4 px on a side.
     */
    @JvmStatic
    fun doGaussianBlurBitmap(bitmap: Bitmap, radius: Int, color: Int): Bitmap? {
        return BitmapBlur.blurBitmap(bitmap, radius, String.format("#%08X", color))
    }
}
