/*
 * Wraps the action name and its JSON arguments in an UnsupportedAction and turns that into a step
 * through the context's newStep. Unlike the other step factories, it keeps the action name.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

internal class UnsupportedStepFactory(private val factoryMap: PaintFactoryMap) : (String, JSONArray) -> DrawStep {
    override fun invoke(action: String, data: JSONArray): DrawStep {
        return factoryMap.canvas2DContext.newStep(Canvas2DContext.UnsupportedAction(action, data))
    }
}
