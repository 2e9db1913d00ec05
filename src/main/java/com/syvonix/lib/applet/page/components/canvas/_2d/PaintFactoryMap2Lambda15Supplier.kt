package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import org.json.JSONArray

/** setTextBaseline's value (the 15th paint command): the first element, unchecked. */
internal class PaintFactoryMap2Lambda15Supplier(private val data: JSONArray) : () -> String {
    override fun invoke(): String = data.optString(0)
}

internal object PaintFactoryMap2Lambda15Draw : (Canvas, MyPaint, String) -> Unit {
    override fun invoke(canvas: Canvas, paint: MyPaint, baseline: String) = paint.setTextBaseline(baseline)
}
