/*
 * Builds a draw step that reads a shadow's offset, blur radius and RGBA color from the arguments
 * and applies them with setShadowLayer on draw.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Color
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

class ShadowStepFactory(private val canvas2DContext: Canvas2DContext) : (String, JSONArray) -> DrawStep {

    override fun invoke(method: String, args: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            val dx = args.optDouble(0).toFloat()
            val dy = args.optDouble(1).toFloat()
            val radius = args.optDouble(2).toFloat()

            val colors = args.getJSONArray(3)
            val red = colors.optInt(0)
            val green = colors.optInt(1)
            val blue = colors.optInt(2)
            val alpha = colors.optInt(3)
            // Entries come as [red, green, blue, alpha] but argb takes alpha first, so [255, 0, 0,
            // 128] gives half-transparent red; a missing alpha reads 0, fully transparent.
            val color = Color.argb(alpha, red, green, blue)

            Canvas2DContext.ShadowLayer(radius, dx, dy, color)
        }.onDraw { _, paint, shadowLayer ->
            paint.setShadowLayer(shadowLayer.radius, shadowLayer.dx, shadowLayer.dy, shadowLayer.shadowColor)
        }.createStep(canvas2DContext)
    }

}
