/*
 * Renders on its own hardware layer, composited with DST_IN. The content beneath stays visible
 * only where this view draws opaque pixels, for example its background.
 */
package com.tencent.wemeet.sdk.giftcard

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class ClipMask @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : View(ctx, attrs, style) {

    init {
        setLayerType(
            View.LAYER_TYPE_HARDWARE,
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            }
        )
    }
}
