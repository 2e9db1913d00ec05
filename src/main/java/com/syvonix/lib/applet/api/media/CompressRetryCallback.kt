/*
 * Second and final compression pass: writes its outcome into the flag shared with CompressRunnable
 * and posts DecodeResultRunnable to the UI thread to report it; no third attempt follows.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.modules.ext.AsyncResult
import com.syvonix.lib.applet.utils.BitmapCompressor

internal class CompressRetryCallback(val runnable: CompressRunnable) :
    (AsyncResult<AsyncResult<ImageModuleHandler>>) -> Unit {
    override fun invoke(task: AsyncResult<AsyncResult<ImageModuleHandler>>) {
        val compress = runnable.action
        // Second attempt with the image's original width and height.
        runnable.compressed.element = BitmapCompressor.compress(
            compress.srcPath, compress.destPath,
            compress.originalWidth, compress.originalHeight, compress.format, compress.quality
        )
        compress.handler.activity.runOnUiThread(DecodeResultRunnable(this))
    }
}
