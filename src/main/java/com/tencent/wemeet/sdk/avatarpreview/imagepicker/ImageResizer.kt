/*
 * Downscales an image file that exceeds the given bounds and returns the new file's path. It
 * returns the original path when no scaling is needed or the bounds are not positive. The work
 * runs on the IO dispatcher: a bounds-only decode reads the size, a power-of-two sample size is
 * chosen, and the image is decoded at that size. It is then written at quality 100 into the app's
 * external Pictures dir as scaled_ plus the original name, and the original's EXIF tags are copied
 * onto it.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagepicker

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageResizer {

    /**
     * Uses PNG when the bitmap has alpha, to keep transparency, and JPEG otherwise. The image is
     * compressed fully into memory and then written in one go.
     */
    private fun writeBitmap(scratchFileDir: String, bitmap: Bitmap): File {
        val stream = ByteArrayOutputStream()
        bitmap.compress(
            if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
            100,
            stream
        )

        val file = getPictureFile(scratchFileDir)
        val fos = FileOutputStream(file)
        fos.write(stream.toByteArray())
        fos.close()
        return file
    }

    /**
     * scratchFileDir is a name relative to the Pictures dir, so the same original name overwrites
     * an earlier scaled file.
     */
    private fun getPictureFile(scratchFileDir: String): File {
        val file = File(
            AppContextHolder.getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            scratchFileDir
        )
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return file
    }

    suspend fun resizeImageIfNeeded(path: String, maxWidth: Int, maxHeight: Int): String {
        return withContext(Dispatchers.IO) {
            if (maxWidth <= 0 || maxHeight <= 0) {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "invalid resize param", null, "unknown_file", "unknown_method", 0)
                return@withContext path
            } else {
                val options = BitmapFactory.Options()
                // 只解码图像的边界
                options.inJustDecodeBounds = true
                val dataSourceStream = path
                // With inJustDecodeBounds set, no pixels are decoded; only outWidth and outHeight
                // are filled in.
                var bitmap = BitmapFactory.decodeFile(dataSourceStream, options)
                if (options.outWidth > maxWidth || options.outHeight > maxHeight) {
                    val split = path.split("/")
                    val pictureName = split[split.size - 1]
                    var scale = 1
                    // Doubles the scale until both sides fit. For example, 4000x3000 with a
                    // 1024x1024 limit goes from scale 1 to 2 to 4, and stops at 1000x750. A power
                    // of two matches the sample sizes the decoder honours.
                    while (options.outHeight / scale > maxHeight || options.outWidth / scale > maxWidth) {
                        scale *= 2
                    }

                    options.inJustDecodeBounds = false
                    options.inSampleSize = scale
                    bitmap = BitmapFactory.decodeFile(path, options)
                    val newFile: File = writeBitmap("/scaled_$pictureName", bitmap)
                    ExifCopier.copyExifAttributes(path, newFile.absolutePath)
                    newFile.absolutePath
                } else {
                    path
                }
            }
        }
    }
}
