/*
 * A text view that centres its text and its right-hand drawable together as one block across the
 * view's width.
 */
package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

/**
 * DrawableRight 内容中心对齐   eg:  内容  图标
 */
@WemeetModule(name = "app")
class DrawableRightCenterTextView(ctx: Context, attrs: AttributeSet?) :
    androidx.appcompat.widget.AppCompatTextView(ctx, attrs) {

    companion object {

    }

    /**
     * Adds the text width, the right drawable's intrinsic width and the drawable padding, pads the
     * right by the leftover width, then shifts the canvas by half of it; width 300 and content 200
     * give padding 100 and shift 50.
     */
    public override fun onDraw(canvas: Canvas) {
        val textLength: Float = paint.measureText(text.toString())
        val dLength: Float = compoundDrawables[2].intrinsicWidth.toFloat()//这里我写死了drawableRight
        val allLength = textLength + dLength + compoundDrawablePadding
        val space: Float = width - allLength
        setPadding(0, 0, width - allLength.toInt(), 0)
        canvas.translate((space) / 2, 0f)
        super.onDraw(canvas)
    }
}
