/*
 * Turns an arc call's JSON arguments into one path draw step, pairing the ArcBuilder parser with
 * ArcSweepDraw through the shared context.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

internal class ArcPathFactory(
        private val context: Canvas2DContext
) : Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, arguments: JSONArray): DrawStep {
        return context.thePath(ArcBuilder(arguments), ArcSweepDraw)
    }
}
