package com.syvonix.lib.applet.modules.ext

import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

/**
 * File types by name: an extension's MIME type and a file's extension.
 */
object FileTypeUtils {

    /** The MIME type of an extension given with or without its dot ("pdf", ".PDF"), or null when unknown. */
    fun getMimeTypeByExtension(extension: String?): String? {
        val ext = extension?.trim()?.trimStart('.')?.lowercase(Locale.ROOT)
        if (ext.isNullOrEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    }

    /** The extension of [file]'s name without the dot, or "" when it has none. */
    fun getExtension(file: File): String = file.name.substringAfterLast('.', "")

    /** The MIME type of [file] by its extension, or the any-type wildcard when unknown. */
    fun getMimeType(file: File): String = getMimeTypeByExtension(getExtension(file)) ?: "*/*"
}
