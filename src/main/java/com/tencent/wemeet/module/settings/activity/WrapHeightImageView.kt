/*
 * An image view that, when adjustViewBounds is on and the width spec carries a size, measures as
 * if that width were exact. The view then takes the full offered width, and the image view's
 * bounds adjustment sizes the height against it.
 */
package com.tencent.wemeet.module.settings.activity

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "settings")
class WrapHeightImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : AppCompatImageView(context, attrs, style) {
    /**
     * onMeasure passes the width spec here. UNSPECIFIED carries no usable size, so it returns
     * false in that case, and also whenever adjustViewBounds is off.
     */
    private fun isHeightWrappable(measureSpec: Int): Boolean {
        if (!adjustViewBounds) return false
        val specMode = MeasureSpec.getMode(measureSpec)
        return specMode != MeasureSpec.UNSPECIFIED
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isHeightWrappable(widthMeasureSpec)) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            // Example: AT_MOST 1080 becomes EXACTLY 1080, while the height spec is passed on
            // unchanged.
            val widthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
            super.onMeasure(widthSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
