/*
 * Wraps another drawable so it reports a square intrinsic size of sizeLength and draws it shifted
 * up or down on the canvas. sizeLength must be set before any size is asked for, or the !! calls
 * throw. Alpha and color filter calls are ignored.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import com.baijiayun.bjyutils.kt.getDp

class GravityCompoundDrawable(val drawable: Drawable) : Drawable() {
    var sizeLength: Int? = null
    var context: Context?=null

    override fun getIntrinsicWidth(): Int {
        return sizeLength!!
    }

    override fun getIntrinsicHeight(): Int {
        return sizeLength!!
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun draw(canvas: Canvas) {

        val canvasCenter = canvas.height / 2f
        val circleCenter = intrinsicHeight / 2f
        // Example: canvas height 60 and sizeLength 30 give centers 30 and 15 and a half height of
        // 10, so the canvas moves by -20 plus 6dp.
        val halfDrawableHeight = circleCenter - circleCenter / 3f

        canvas.apply {
            save()
            translate(0f, -canvasCenter + halfDrawableHeight + 6.getDp)
            drawable.draw(this)
            restore()
        }
    }
}
