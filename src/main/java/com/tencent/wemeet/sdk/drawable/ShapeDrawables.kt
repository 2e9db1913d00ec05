/*
 * Builds a coloured ShapeDrawable that reports the given intrinsic size; with a null shape it
 * fills its bounds as a rectangle.
 */
package com.tencent.wemeet.sdk.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape
import android.util.Size

fun create(size: Size, color: Int, shape: Shape? = null): Drawable {
    return ShapeDrawable(shape).apply {
        intrinsicWidth = size.width
        intrinsicHeight = size.height
        paint.color = color
    }
}
