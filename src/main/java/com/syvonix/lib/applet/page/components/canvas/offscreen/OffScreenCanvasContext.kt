/*
 * A Canvas2DContext bound to an OffScreenCanvas whose only change is temp-file export:
 * canvasToTempFilePath writes nothing, never calls onSuccess, and reports an
 * UnsupportedOperationException through onFail on the calling thread.
 */
package com.syvonix.lib.applet.page.components.canvas.offscreen

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import java.io.File

class OffScreenCanvasContext(offscreenCanvas: OffScreenCanvas) : Canvas2DContext(offscreenCanvas) {
    
    override fun canvasToTempFilePath(tempDir: File, x: Float, y: Float, width: Float, height: Float, destWidth: Int, destHeight: Int, fileType: String, quality: Float, onSuccess: (File) -> Unit, onFail: (Throwable) -> Unit) {
        /// 目前不支持这个API
        onFail(UnsupportedOperationException("Offscreen canvas do not support this function."))
    }

    companion object {
        private const val TAG = "OffScreenCanvasContext"
    }
}
