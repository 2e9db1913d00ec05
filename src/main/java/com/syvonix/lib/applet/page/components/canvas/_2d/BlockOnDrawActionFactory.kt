/*
 * Adapts a lambda into an OnDrawActionFactory: create passes the method and data to the block,
 * then sets the returned step's name to the method string.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory
import org.json.JSONArray

class BlockOnDrawActionFactory(
    private val block: (String, JSONArray) -> DrawStep
) : OnDrawActionFactory {

    override fun create(method: String, data: JSONArray): DrawStep {
        return block(method, data).apply {
            this.name = method
        }
    }
}
