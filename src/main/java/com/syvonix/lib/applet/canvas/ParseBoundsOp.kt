/*
 * Decodes five numbers and a flag from a JSON array into a BitmapOp.Bounds wrapped in a
 * DecodeResult, filling any gaps instead of failing.
 */
package com.syvonix.lib.applet.canvas

import org.json.JSONArray

internal object ParseBoundsOp : (JSONArray) -> BitmapOp.DecodeResult<BitmapOp.Bounds> {
    override fun invoke(list: JSONArray): BitmapOp.DecodeResult<BitmapOp.Bounds> {
        // Missing or non-numeric entries become 0, and a missing flag at index 5 becomes false, so
        // an empty array gives all zeros; each double is narrowed to a float.
        return BitmapOp.DecodeResult.wrap(
            BitmapOp.Bounds(
                list.optDouble(0, 0.0).toFloat(),
                list.optDouble(1, 0.0).toFloat(),
                list.optDouble(2, 0.0).toFloat(),
                list.optDouble(3, 0.0).toFloat(),
                list.optDouble(4, 0.0).toFloat(),
                list.optBoolean(5)
            )
        )
    }
}
