/*
 * Wraps the string at index 0 of a JSON array in a DecodeResult; a missing entry uses optString's
 * fallback instead of throwing.
 */
package com.syvonix.lib.applet.canvas

import org.json.JSONArray

internal object ParseStringOp : (JSONArray) -> BitmapOp.DecodeResult<String> {
    override fun invoke(list: JSONArray): BitmapOp.DecodeResult<String> {
        return BitmapOp.DecodeResult.wrap(list.optString(0))
    }
}
