package com.tencent.wemeet.sdk.util

import android.content.Context
import androidx.core.content.ContextCompat

object VideoPageAdapter {
    /**
     * The tint that BitmapBlur.blurBitmap lays over a blurred background: the colour resource
     * resolved in this context, as "#AARRGGBB".
     */
    fun buildKey(context: Context, colorId: Int): String {
        return String.format("#%08X", ContextCompat.getColor(context, colorId))
    }
}
