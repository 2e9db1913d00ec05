/*
 * Reads the whole canvas, compresses it in the given format and quality through a temp file, and
 * returns it as a data URL in an ok response.
 */
package com.syvonix.lib.applet.api.canvas

import android.graphics.Bitmap
import android.util.Base64
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.canvas.view.CanvasView
import java.io.File
import java.io.FileOutputStream

internal class ToDataUrlAction(
    private val format: Bitmap.CompressFormat,
    private val quality: Int,
    private val callbackId: String,
    private val method: String,
    private val mimeType: String
): (CanvasView) -> String {
    override fun invoke(canvasView: CanvasView): String {
        // toInt truncates the logic size to whole pixels before the read.
        val imageData = canvasView.canvasContext.getImageData(
            0,
            0,
            canvasView.logicSize.width.toInt(),
            canvasView.logicSize.height.toInt()
        )
        val tempFile = File.createTempFile("temp", "")
        FileOutputStream(tempFile).use { out ->
            imageData.bitmap.compress(
                format,
                quality,
                out
            )
        }

        val base64 =
            Base64.encodeToString(tempFile.readBytes(), Base64.NO_WRAP)
        // The temp file is deleted once its bytes are in memory.
        tempFile.delete()
        // With mimeType image/png, the data field reads data:image/png;base64, followed by the
        // encoded bytes.
        return callbackId.apiOk()
            .put("method", method)
            .put("data", "data:${mimeType};base64,${base64}")
            .toString()
    }

}
