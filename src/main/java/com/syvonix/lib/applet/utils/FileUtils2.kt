package com.syvonix.lib.applet.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * File helpers of the runtime.
 */
object FileUtils2 {

    /**
     * Deletes the file or the folder at [path] with everything in it; true when nothing is left
     * there afterwards.
     */
    @JvmStatic
    fun delete(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        val file = File(path)
        if (!file.exists()) {
            return true
        }
        return file.deleteRecursively()
    }

    /**
     * Writes [bitmap] into [file] (made with its folders if missing) in [format] at [quality]; no
     * bitmap writes nothing.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmap(file: File, bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int) {
        bitmap ?: return
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { out ->
            bitmap.compress(format, quality, out)
            out.flush()
        }
    }
}
