/*
 * Turns a canvas composite operation name, read from the first element of the JSON array, into a
 * drawing step that sets a Porter-Duff transfer mode on the paint. The builder lambda maps the
 * name to a PorterDuffXfermode. The onDraw callback assigns that value to the paint it is given.
 * createStep binds the result to the factory map's Canvas2DContext.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

class CompositeOperationStepFactory(private val factoryMap: PaintFactoryMap) : (String, JSONArray) -> DrawStep {
    override fun invoke(@Suppress("UNUSED_PARAMETER") action: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            // The name "lighter" maps to ADD. Any unlisted name, such as "copy", and a missing
            // element fall through to SRC, which replaces the destination rather than drawing over
            // it.
            val mode = when (data.optString(0)) {
                "source-atop" -> PorterDuff.Mode.SRC_ATOP
                "source-in" -> PorterDuff.Mode.SRC_IN
                "source-out" -> PorterDuff.Mode.SRC_OUT
                "source-over" -> PorterDuff.Mode.SRC_OVER
                "destination-atop" -> PorterDuff.Mode.DST_ATOP
                "destination-in" -> PorterDuff.Mode.DST_IN
                "destination-out" -> PorterDuff.Mode.DST_OUT
                "destination-over" -> PorterDuff.Mode.DST_OVER
                "lighter" -> PorterDuff.Mode.ADD
                "xor" -> PorterDuff.Mode.XOR
                "overlay" -> PorterDuff.Mode.OVERLAY
                "darken" -> PorterDuff.Mode.DARKEN
                "lighten" -> PorterDuff.Mode.LIGHTEN
                "screen" -> PorterDuff.Mode.SCREEN
                "multiply" -> PorterDuff.Mode.MULTIPLY
                else -> PorterDuff.Mode.SRC
            }
            PorterDuffXfermode(mode)
        }.onDraw { _, paint, xfermode ->
            paint.xfermode = xfermode
        }.createStep(factoryMap.canvas2DContext)
    }
}
