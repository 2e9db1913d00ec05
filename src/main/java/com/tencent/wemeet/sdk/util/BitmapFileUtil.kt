/*
 * Provides file and image helpers: copying asset trees and streams, saving a bitmap to a path or
 * to MediaStore, creating and deleting files with up to MAX_RETRY_TIME attempts, and closing while
 * logging failures. copyAssets recurses through asset folders and hands each leaf to copyStream.
 * copyStream closes both streams itself, so callers must not reuse them. saveImageToMediaStore
 * picks the extension and compression through resolveImageFormat and deletes its inserted row when
 * writing fails.
 */
package com.tencent.wemeet.sdk.util

import android.content.ContentValues
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

object BitmapFileUtil {
    private var LAST_TIMEMILLIS: Long = -1
    private var START_TIMEMILLIS = System.currentTimeMillis()

    @Throws(IOException::class)
    fun copyAssets(assetManager: AssetManager, assetsName: String, outDir: File) {
        // AssetManager.list returns an empty array for a plain file, so a name without children is
        // copied as a file to outDir. For folders, mkdir creates only the last level, then each
        // child is copied under it.
        val files = assetManager.list(assetsName)
        if (files == null || files.isEmpty()) {
            if (!copyStream(assetManager.open(assetsName), FileOutputStream(outDir))) {
                throw IOException("Failed to copy asset " + assetsName)
            }
        } else {
            if (!outDir.exists()) outDir.mkdir()
            for (file in files) {
                copyAssets(
                        assetManager,
                        assetsName + File.separator + file, File(outDir, file)
                )
            }
        }
    }

    private fun resolveImageFormat(mimeType: String): Pair<String, Bitmap.CompressFormat>? {
        // Matching is case-insensitive through the upper-cased type. GIF is saved as JPEG with a
        // .jpg name, and WebP is lossless from Android 11. Any other type returns null, so the
        // caller keeps its JPEG defaults.
        return when (mimeType.uppercase(Locale.ROOT)) {
            "IMAGE/JPEG", "IMAGE/GIF" -> Pair(".jpg", Bitmap.CompressFormat.JPEG)
            "IMAGE/PNG" -> Pair(".png", Bitmap.CompressFormat.PNG)
            "IMAGE/WEBP" -> Pair(".webp",
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSLESS
                    else Bitmap.CompressFormat.WEBP)
            else -> null
        }
    }

    // Save a bitmap to file in jpg format
    fun saveBitmapToFile(path: String, bitmap: Bitmap): Boolean {
        var out: FileOutputStream? = null
        var saveFileSuccess = false
        try {
            out = FileOutputStream(File(path))
            // Saves at quality 100. Returns false when compress fails or the path cannot be
            // opened, and the stream is flushed and closed in finally either way. Exceptions from
            // compress other than FileNotFoundException propagate.
            saveFileSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        } catch (fileNotFoundException: FileNotFoundException) {
            LoggerHolder.log(Log.DEBUG, LogTag.DEFAULT.name, fileNotFoundException.toString() + ".message)", null,
                    "unknown_file", "unknown_method", 0)
        } finally {
            try {
                out?.flush()
                out?.close()
            } catch (e: IOException) {
                LoggerHolder.log(Log.DEBUG, LogTag.DEFAULT.name, e.toString() + ".message)", null,
                        "unknown_file", "unknown_method", 0)
            }
        }
        return saveFileSuccess
    }

    fun copyStream(fromStream: InputStream, toStream: OutputStream) = try {
        val chunk = ByteArray(8 * 1024)
        var len: Int = fromStream.read(chunk)
        // Reads 8 KiB at a time until read returns -1. Any exception is logged and yields false.
        while (len > 0) {
            toStream.write(chunk, 0, len)
            len = fromStream.read(chunk)
        }
        true
    } catch (e: Exception) {
        LoggerHolder.log(Log.DEBUG, LogTag.DEFAULT.name, e.toString(), null, "unknown_file", "unknown_method", 0)
        false
    } finally {
        closeQuietly(fromStream)
        closeQuietly(toStream)
    }

    fun isExistingFile(filePath: String?): Boolean {
        // Null or empty paths and directories give false.
        return if (filePath.isNullOrEmpty()) false else {
            val file = File(filePath)
            file.exists() && file.isFile
        }
    }

    @Throws(IOException::class)
    fun createFile(file: File) {
        if (!file.exists()) {
            var exception: Exception? = null
            var retry = 0
            var createSuccess = false
            // A false result from createNewFile still counts as success. Only exceptions cause
            // another attempt, and after three failures the last exception becomes the cause of
            // the thrown IOException.
            while (retry++ < MAX_RETRY_TIME && !createSuccess) {
                try {
                    if (!file.createNewFile()) {
                        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "File %s already exists " + file.absolutePath,
                                null, "unknown_file", "unknown_method", 0)
                    }
                    createSuccess = true
                } catch (e: Exception) {
                    exception = e
                }
            }
            if (!createSuccess) {
                throw IOException("Failed to create file " + file.absolutePath, exception)
            }
            LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "Succeed to create file " + file.absolutePath,
                    null, "unknown_file", "unknown_method", 0)
        }
    }

    fun deleteFile(file: File): Boolean {
        // A missing file counts as deleted. Otherwise delete is tried up to three times, and the
        // outcome is logged and returned.
        if (!file.exists()) {
            return true
        }
        var retry = 0
        var deleteSuccess = false
        while (retry++ < MAX_RETRY_TIME && !deleteSuccess) {
            if (file.delete()) {
                deleteSuccess = true
            }
        }
        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, "Delete file: " + file.absolutePath + " " +
                if (deleteSuccess) "Succeed" else "Failed", null, "unknown_file", "unknown_method", 0)
        return deleteSuccess
    }

    private const val MAX_RETRY_TIME = 3


    fun saveImageToMediaStore(context: Context, bitmap: Bitmap, relativePath: String, displayName: String, mimeType: String = "image/JPEG"): Boolean {
        val contentValues = ContentValues()
        // Defaults to a .jpg name and JPEG compression, replaced when resolveImageFormat knows the
        // type. The MIME column keeps the caller's original string.
        var imageName = "$displayName.jpg"
        var imageFormat = Bitmap.CompressFormat.JPEG
        resolveImageFormat(mimeType)?.let {
            imageName = "$displayName${it.first}"
            imageFormat = it.second
        }
        contentValues.run {
            put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
            // RELATIVE_PATH is used only from Android 10, so older versions ignore relativePath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            }
        }
        // A null insert result skips writing and returns false.
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)?.let {
            try {
                val outputStream: OutputStream? = context.contentResolver.openOutputStream(it)
                try {
                    // A null stream fails the !! check and is caught below. Returning true still
                    // runs finally, which closes the stream first.
                    if (bitmap.compress(imageFormat, 100, outputStream!!)) return true
                } finally {
                    outputStream?.close()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only on failure; removes the entry inserted above.
            context.contentResolver.delete(it, null, null)
        }
        return false
    }

    fun closeQuietly(closeable: Closeable) {
        try {
            // Only IOException is swallowed and logged; other exceptions propagate.
            closeable.close()
        } catch (e: IOException) {
            LoggerHolder.log(Log.DEBUG, LogTag.DEFAULT.name, "close failed", e, "unknown_file", "unknown_method", 0)
        }
    }
}
