/*
 * Decodes the first five numbers of a JSON array into a BitmapOp.Corners wrapped in a
 * DecodeResult.
 */
package com.syvonix.lib.applet.canvas

import org.json.JSONArray

internal object ParseCornerOp : (JSONArray) -> BitmapOp.DecodeResult<BitmapOp.Corners> {
    override fun invoke(list: JSONArray): BitmapOp.DecodeResult<BitmapOp.Corners> {
        // Each absent or non-numeric index falls back to 0, so [4, 5] yields 4, 5, 0, 0, 0;
        // entries beyond index 4 are ignored.
        return BitmapOp.DecodeResult.wrap(
            BitmapOp.Corners(
                list.optDouble(0, 0.0).toFloat(),
                list.optDouble(1, 0.0).toFloat(),
                list.optDouble(2, 0.0).toFloat(),
                list.optDouble(3, 0.0).toFloat(),
                list.optDouble(4, 0.0).toFloat()
            )
        )
    }

}
