/*
 * Builds one solid colour from a JSON array when the style is constructed. It hands that same
 * packed ARGB int to the paint for both fill and stroke, so there is nothing to build later.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.style

import android.content.Context
import android.graphics.Color
import com.syvonix.lib.applet.modules.ext.getColorComponent
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint
import org.json.JSONArray

internal class ColorStyle(canvasContext: Canvas2DContext, type: String, colorJA: JSONArray) :
    Style(canvasContext, type) {

    /**
     * The array is read as red, green and blue at indexes 0 to 2 and alpha at 3, then reordered
     * into Color.argb's alpha-first order.
     */
    val color = Color.argb(
        colorJA.getColorComponent(3),
        colorJA.getColorComponent(0),
        colorJA.getColorComponent(1),
        colorJA.getColorComponent(2)
    )

    override fun setFillStyle(context: Context, paint: MyPaint) {
        paint.setFillStyle(color)
    }

    override fun setStrokeStyle(context: Context, paint: MyPaint) {
        paint.setStrokeStyle(color)
    }

    override fun recycle() {
    }
}
