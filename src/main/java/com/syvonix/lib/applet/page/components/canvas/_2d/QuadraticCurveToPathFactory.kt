/*
 * Turns a quadraticCurveTo call's JSON arguments into one path draw step by pairing
 * QuadraticCurveToParams with QuadraticCurveToDraw through the shared context.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

internal class QuadraticCurveToPathFactory(
        private val context: Canvas2DContext
) : Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, arguments: JSONArray): DrawStep {
        return context.thePath(QuadraticCurveToParams(arguments), QuadraticCurveToDraw)
    }
}
