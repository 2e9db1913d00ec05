package com.syvonix.lib.applet.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Looks up picked media in the content resolver.
 */
object MediaFileUtils {

    /** A readable media entry: its address, display name and size in bytes (-1 when unknown). */
    class MediaEntry(val uri: Uri, val displayName: String?, val size: Long, val mimeType: String?)

    /**
     * The entry behind [uri], or null when there is no address or the resolver cannot open it.
     * [mimeType] is kept when the resolver reports none.
     */
    fun queryUri(context: Context, uri: Uri?, mimeType: String?): MediaEntry? {
        uri ?: return null
        if (uri.scheme == "file") {
            val file = uri.path?.let { java.io.File(it) } ?: return null
            return if (file.exists()) MediaEntry(uri, file.name, file.length(), mimeType) else null
        }
        return try {
            context.contentResolver.query(
                uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return null
                val size = if (cursor.isNull(1)) -1L else cursor.getLong(1)
                MediaEntry(uri, cursor.getString(0), size, context.contentResolver.getType(uri) ?: mimeType)
            }
        } catch (e: Exception) {
            null
        }
    }
}
