/*
 * Decodes four numbers from a JSON array into a BitmapOp.Rect2 wrapped in a DecodeResult.
 */
package com.syvonix.lib.applet.canvas

import org.json.JSONArray

internal object ParseRectOp : (JSONArray) -> BitmapOp.DecodeResult<BitmapOp.Rect2> {
    override fun invoke(list: JSONArray): BitmapOp.DecodeResult<BitmapOp.Rect2> {
        // Entries go to the constructor in array order; absent or non-numeric entries become 0,
        // and anything past index 3 is ignored.
        return BitmapOp.DecodeResult.wrap(
            BitmapOp.Rect2(
                list.optDouble(0, 0.0).toFloat(),
                list.optDouble(1, 0.0).toFloat(),
                list.optDouble(2, 0.0).toFloat(),
                list.optDouble(3, 0.0).toFloat()
            )
        )
    }
}
