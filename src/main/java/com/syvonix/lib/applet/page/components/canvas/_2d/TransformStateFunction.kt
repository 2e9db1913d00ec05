/*
 * Reads the six matrix fields a through f from the first object of a JSON array into a
 * Canvas2DContext.State.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import org.json.JSONArray

internal class TransformStateFunction(private val data: JSONArray) : () -> Canvas2DContext.State {

    override fun invoke(): Canvas2DContext.State {
        // Throws JSONException when index 0 is missing or is not an object; missing keys become
        // NaN.
        val jsonObject = data.getJSONObject(0)
        val a = jsonObject.optDouble("a").toFloat()
        val b = jsonObject.optDouble("b").toFloat()
        val c = jsonObject.optDouble("c").toFloat()
        val d = jsonObject.optDouble("d").toFloat()
        val e = jsonObject.optDouble("e").toFloat()
        val f = jsonObject.optDouble("f").toFloat()
        return Canvas2DContext.State(a, d, c, b, e, f)
    }
}
