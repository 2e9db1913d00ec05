/*
 * Crops a region from a canvas bitmap, scales it to the requested size and writes it to a new
 * timestamped file in a temp directory, returning that file. The format is PNG when isPng returns
 * true and JPEG otherwise, with the given quality passed to compress.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Bitmap
import com.syvonix.lib.applet.modules.ext.ensureDir
import com.syvonix.lib.applet.utils.AsyncScope
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

internal class CanvasToTempFileWriter(
    private val canvasBmp: Bitmap,
    private val xInPx: Int,
    private val yInPx: Int,
    private val widthInPx: Int,
    private val heightInPx: Int,
    private val destWidthInPx: Int,
    private val destHeightInPx: Int,
    private val tempDir: File,
    private val fileType: String,
    private val isPng: () -> Boolean,
    private val qualityInt: Int
) : (AsyncScope) -> File {

    override fun invoke(scope: AsyncScope): File {
        var subSetBitmap: Bitmap? = null
        // The width is clamped to what remains of the bitmap past the offset, so a 100px request
        // at x=950 on a 1000px bitmap yields 50px, and the height is clamped the same way.
        val subSetWidth = min(widthInPx, canvasBmp.width - xInPx)
        val subSetHeight = min(heightInPx, canvasBmp.height - yInPx)
        subSetBitmap = Bitmap.createBitmap(canvasBmp, xInPx, yInPx, subSetWidth, subSetHeight, null, true)

        val destBmp = Bitmap.createScaledBitmap(subSetBitmap, destWidthInPx, destHeightInPx, true)

        tempDir.ensureDir()
        val tempFile = File(tempDir, "tmp_${System.currentTimeMillis()}.$fileType")
        val format = if (isPng()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val fos = FileOutputStream(tempFile)

        destBmp.compress(format, qualityInt, fos)
        fos.flush()
        fos.close()

        // The caller's source bitmap is recycled here along with both derived bitmaps, so
        // canvasBmp must not be used after this call.
        canvasBmp.recycle()
        subSetBitmap.recycle()
        destBmp.recycle()

        return tempFile
    }
}
