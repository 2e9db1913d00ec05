/*
 * Exports a region of a 2D canvas to a file in the module's temp directory. The region, output
 * size, file type and quality come from the JSON params. A saved file is reported through a
 * FileSavedCallback. A failure goes to the callback's onFail as an api failure built from the
 * exception message and an ErrorDescriber.
 */
package com.syvonix.lib.applet.api.canvas

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.ext.describeError
import com.syvonix.lib.applet.modules.ext.nanOrDefault
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import org.json.JSONObject
import kotlin.math.roundToInt

internal class CanvasToTempFileAction(
    private val module: CanvasModule,
    private val params: JSONObject,
    private val callback: ICallback?,
    private val callbackId: String
) : (Canvas2DContext) -> Unit {
    override fun invoke(canvasContext: Canvas2DContext) = exportToTempFile(canvasContext)

    private fun exportToTempFile(canvasContext: Canvas2DContext) {
        val tempDir = module.tempDirProvider.getDirForWrite()
        // optDouble gives NaN for a missing or non-numeric key, so nanOrDefault is given the
        // fallback, which is 0 for x and y.
        val x = params.optDouble("x").nanOrDefault(0.toDouble()).toFloat()
        val y = params.optDouble("y").nanOrDefault(0.toDouble()).toFloat()
        // Width and height default to the part of the canvas past the origin, so a 300 dp wide
        // canvas with x = 50 gives a width of 250.
        val width = params.optDouble("width").nanOrDefault((canvasContext.iCanvas.getWidthDp() - x)).toFloat()
        val height = params.optDouble("height").nanOrDefault((canvasContext.iCanvas.getHeightDp() - y)).toFloat()
        // A destination size of -1 is passed on when none is given.
        val destWidth = params.optDouble("destWidth").nanOrDefault(-1).roundToInt()
        val destHeight = params.optDouble("destHeight").nanOrDefault(-1).roundToInt()
        val fileType = params.optString("fileType", "png")
        val quality = params.optDouble("quality", 1.0).toFloat()

        canvasContext.canvasToTempFilePath(
            tempDir,
            x,
            y,
            width,
            height,
            destWidth,
            destHeight,
            fileType,
            quality,
            FileSavedCallback(callback, callbackId),
            onFail = { ex ->
                callback?.onFail(
                    apiFail(
                        callbackId, ex.message.describeError(ErrorDescriber(ex))
                    )
                )
            }
        )
    }

}
