/*
 * Compression step run by an async task: it compresses srcPath into destPath at the width and
 * height currently held in widthRef and heightRef, then posts the outcome to the UI thread through
 * CompressRunnable.
 */
package com.syvonix.lib.applet.api.media

import android.graphics.Bitmap
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.ext.AsyncResult
import com.syvonix.lib.applet.utils.BitmapCompressor
import kotlin.jvm.internal.Ref

internal class CompressImageAction(
    val handler: ImageModuleHandler,
    val srcPath: String,
    val destPath: String,
    val widthRef: Ref.IntRef,
    val heightRef: Ref.IntRef,
    val format: Bitmap.CompressFormat,
    val quality: Int,
    val callback: ICallback,
    val tempFilePath: String,
    val originalWidth: Int,
    val originalHeight: Int
) : (AsyncResult<ImageModuleHandler>) -> Unit {
    override fun invoke(task: AsyncResult<ImageModuleHandler>) {
        // Held in a Ref so the retry path can overwrite the same flag that later runnables read.
        val compressed = Ref.BooleanRef()
        compressed.element = BitmapCompressor.compress(srcPath, destPath, widthRef.element, heightRef.element, format, quality)
        handler.activity.runOnUiThread(CompressRunnable(this, task, compressed))
    }
}
