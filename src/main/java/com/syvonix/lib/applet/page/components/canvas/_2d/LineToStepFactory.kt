/*
 * Builds a lineTo draw step by passing the JSON point reader and LineToFunction to
 * owner.context.thePath.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class LineToStepFactory(private val owner: PathFactoryMap) : (String, JSONArray) -> DrawStep {
    override fun invoke(name: String, data: JSONArray): DrawStep {
        return owner.context.thePath(LineToPointFunction(data), LineToFunction)
    }

}
