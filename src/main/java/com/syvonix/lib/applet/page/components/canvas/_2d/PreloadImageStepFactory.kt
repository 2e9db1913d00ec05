/*
 * Maps a preload-image call to a step that wraps UnsupportedAction with the method name and raw
 * arguments, so no image is loaded here.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.UnsupportedAction
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class PreloadImageStepFactory(private val factoryMap: CanvasFactoryMapProvider) :
    Function2<String, JSONArray, DrawStep> {

    override fun invoke(method: String, data: JSONArray): DrawStep =
        factoryMap.canvas2DContext.newStep(UnsupportedAction(method, data))

}
