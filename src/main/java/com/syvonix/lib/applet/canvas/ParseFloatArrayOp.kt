/*
 * Decodes up to six numbers from a JSON array into a six-float array wrapped in a DecodeResult.
 */
package com.syvonix.lib.applet.canvas

import org.json.JSONArray

internal object ParseFloatArrayOp : (JSONArray) -> BitmapOp.DecodeResult<FloatArray> {
    override fun invoke(list: JSONArray): BitmapOp.DecodeResult<FloatArray> {
        // Gaps take the positional defaults 1, 0, 0, 1, 0, 0, so [2] gives 2, 0, 0, 1, 0, 0; zeros
        // that are supplied explicitly are kept.
        val floats = floatArrayOf(
            list.optDouble(0, 1.0).toFloat(),
            list.optDouble(1, 0.0).toFloat(),
            list.optDouble(2, 0.0).toFloat(),
            list.optDouble(3, 1.0).toFloat(),
            list.optDouble(4, 0.0).toFloat(),
            list.optDouble(5, 0.0).toFloat()
        )
        return BitmapOp.DecodeResult.wrap(floats)
    }
}
