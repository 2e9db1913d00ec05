/*
 * Builds a rect draw step by passing the JSON rectangle reader and RectDrawFunction to
 * owner.context.thePath.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class RectStepFactory(private val owner: PathFactoryMap) : (String, JSONArray) -> DrawStep {
    override fun invoke(name: String, data: JSONArray): DrawStep {
        return owner.context.thePath(RectFunction(data), RectDrawFunction)
    }

}
