/*
 * Copies a local file into the device's shared pictures or videos so gallery apps list it, by one
 * of two routes chosen by API level. From Android 10 a MediaStore row is inserted and the file is
 * streamed into it; before that, the file is copied into the public directory and the media
 * scanner is told about it. Any exception gives null.
 */
package com.syvonix.lib.applet.utils

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

enum class MediaType2 { IMAGE, VIDEO }

/** Copies a file into the shared media collection ([directory]/[subDir]) so the gallery shows it. */
object MediaSaver {

    /** The saved item's address, or null when it could not be saved. */
    @JvmStatic
    fun save(file: File, context: Context, type: MediaType2, fileName: String, directory: String, subDir: String): Uri? = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val collection = if (type == MediaType2.IMAGE) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                // For directory "Pictures" and subDir "App", the item lands under Pictures/App.
                put(MediaStore.MediaColumns.RELATIVE_PATH, "$directory/$subDir")
            }
            val resolver = context.contentResolver
            resolver.insert(collection, values)?.also { uri ->
                resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
            }
        } else {
            @Suppress("DEPRECATION")
            val target = File(File(Environment.getExternalStoragePublicDirectory(directory), subDir), fileName)
            // Overwrites a file of the same name, and the scan below is not awaited.
            file.copyTo(target, true)
            MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), null, null)
            Uri.fromFile(target)
        }
    } catch (e: Exception) {
        null
    }
}
