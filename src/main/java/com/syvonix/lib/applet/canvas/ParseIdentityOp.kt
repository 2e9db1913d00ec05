/*
 * Decodes six numbers from a JSON array with the same positional defaults as ParseFloatArrayOp,
 * then forces the first and fourth entries to be nonzero.
 */
package com.syvonix.lib.applet.canvas

import org.json.JSONArray

internal object ParseIdentityOp : (JSONArray) -> BitmapOp.DecodeResult<FloatArray> {
    override fun invoke(list: JSONArray): BitmapOp.DecodeResult<FloatArray> {
        // Absent or non-numeric entries default by position to 1, 0, 0, 1, 0, 0.
        val floats = floatArrayOf(
            list.optDouble(0, 1.0).toFloat(),
            list.optDouble(1, 0.0).toFloat(),
            list.optDouble(2, 0.0).toFloat(),
            list.optDouble(3, 1.0).toFloat(),
            list.optDouble(4, 0.0).toFloat(),
            list.optDouble(5, 0.0).toFloat()
        )
        // Zero scale components fall back to 1
        if (floats[0] == 0f) floats[0] = 1f
        if (floats[3] == 0f) floats[3] = 1f
        // Only indices 0 and 3 are corrected, so [0, 2, 0, 0, 5, 6] becomes [1, 2, 0, 1, 5, 6].
        return BitmapOp.DecodeResult.wrap(floats)
    }
}
