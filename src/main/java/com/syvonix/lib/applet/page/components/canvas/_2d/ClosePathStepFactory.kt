/*
 * Creates a closePath draw step by passing ClosePathFunction to owner.context.thePath; the name
 * and the JSON arguments are ignored.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class ClosePathStepFactory(private val owner: PathFactoryMap) : (String, JSONArray) -> DrawStep {
    override fun invoke(name: String, data: JSONArray): DrawStep {
        return owner.context.thePath(
            ClosePathFunction
        )
    }

}
