package com.syvonix.lib.applet.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * File helpers of the runtime.
 */
object FileUtils2 {

    /** The file's file:// URL, as a web view's base URL or a script's src. */
    @JvmStatic
    fun getFileUrl(file: File): String = android.net.Uri.fromFile(file).toString()

    /** The file's text, read as UTF-8. */
    @JvmStatic
    fun readFileText(file: File): String = file.readText()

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
