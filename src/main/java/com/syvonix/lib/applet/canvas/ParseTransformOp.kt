/*
 * Decodes six numbers from a JSON array into a BitmapOp.Matrix2 wrapped in a DecodeResult.
 */
package com.syvonix.lib.applet.canvas

import org.json.JSONArray

internal object ParseTransformOp : (JSONArray) -> BitmapOp.DecodeResult<BitmapOp.Matrix2> {
    override fun invoke(list: JSONArray): BitmapOp.DecodeResult<BitmapOp.Matrix2> {
        // Unlike ParseFloatArrayOp, every gap here defaults to 0, so an empty array yields six
        // zeros and [1, 2] yields 1, 2, 0, 0, 0, 0.
        return BitmapOp.DecodeResult.wrap(
            BitmapOp.Matrix2(
                list.optDouble(0, 0.0).toFloat(),
                list.optDouble(1, 0.0).toFloat(),
                list.optDouble(2, 0.0).toFloat(),
                list.optDouble(3, 0.0).toFloat(),
                list.optDouble(4, 0.0).toFloat(),
                list.optDouble(5, 0.0).toFloat()
            )
        )
    }

}
