/*
 * Abstract base for canvas fill and stroke styles. Its factory reads the first element of a JSON
 * array as the kind and builds the matching subclass. Callers then apply a style through the two
 * setters and release it with recycle.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.style

import android.content.Context
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint
import org.json.JSONArray

internal abstract class Style(val canvasContext: Canvas2DContext, val type: String) {

    companion object {
        fun create(canvasContext: Canvas2DContext, style: JSONArray): Style {
            val type = style.getString(0)
            // The array layouts are: normal is [type, color], linear and radial are [type,
            // positions, stops], and pattern is [type, path, mode]; any other type throws.
            return when (type) {
                "normal" -> ColorStyle(canvasContext, type, style.getJSONArray(1))
                "linear", "radial" -> GradientStyle(canvasContext, type, style.optJSONArray(1), style.optJSONArray(2))
                "pattern" -> PatternStyle(canvasContext, type, style.getString(1), style.getString(2))
                else -> throw IllegalArgumentException("Create Style($type) error, unknown type($type).")
            }
        }
    }

    abstract fun setFillStyle(context: Context, paint: MyPaint)

    abstract fun setStrokeStyle(context: Context, paint: MyPaint)

    abstract fun recycle()

}
