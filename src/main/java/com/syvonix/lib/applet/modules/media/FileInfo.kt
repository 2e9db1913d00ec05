package com.syvonix.lib.applet.modules.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import com.syvonix.lib.applet.modules.ext.FileTypeUtils
import java.io.File

/**
 * A file the user picked in a system picker: its content address, and its name and type once
 * [resolve] has asked the content resolver for them.
 */
class FileInfo(private val uri: Uri, private var name: String? = null, private var mimeType: String? = null) {

    fun getUri(): Uri = uri

    /** The display name, else the last part of the address. */
    fun getName(context: Context): String? {
        if (name.isNullOrEmpty()) {
            name = queryName(context, uri) ?: uri.lastPathSegment
        }
        return name
    }

    /** The type the resolver reports, else the one the name's extension gives. */
    fun getMimeType(context: Context): String? {
        if (mimeType.isNullOrEmpty()) {
            mimeType = context.contentResolver.getType(uri)
                ?: FileTypeUtils.getMimeTypeByExtension(File(getName(context).orEmpty()).extension)
        }
        return mimeType
    }

    companion object {

        /** The files of a picker's answer: its clip items, or its single address. */
        fun fromIntent(data: Intent?): List<FileInfo> {
            data ?: return emptyList()
            val clip = data.clipData
            if (clip != null && clip.itemCount > 0) {
                return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }.map { FileInfo(it) }
            }
            return listOfNotNull(data.data).map { FileInfo(it) }
        }

        /** The files some pickers put in the answer's extras as shared streams. */
        fun fromExtras(extras: Bundle?): List<FileInfo> {
            extras ?: return emptyList()
            @Suppress("DEPRECATION")
            return when (val stream = extras.get(Intent.EXTRA_STREAM)) {
                is Uri -> listOf(FileInfo(stream))
                is ArrayList<*> -> stream.filterIsInstance<Uri>().map { FileInfo(it) }
                else -> emptyList()
            }
        }

        /** The files with their names and types filled in; an empty list for none. */
        fun resolve(context: Context, files: List<FileInfo>?): List<FileInfo> {
            return files.orEmpty().onEach {
                it.getName(context)
                it.getMimeType(context)
            }
        }

        private fun queryName(context: Context, uri: Uri): String? {
            if (uri.scheme == "file") return uri.path?.let { File(it).name }
            return try {
                context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
            } catch (e: Exception) {
                null
            }
        }
    }
}
