// Stand-in for the file picker library's MIME type lookup (the library is not served).
package com.github.milerex.filepicker.filetype

import java.net.URLConnection

/**
 * The MIME type for a file name by its extension ("a.PNG" gives "image/png"); names the system
 * does not know give "application/octet-stream".
 */
fun getMineType(fileName: String): String {
    val extension = fileName.substringAfterLast('.', "").lowercase()
    return extraTypes[extension]
        ?: URLConnection.guessContentTypeFromName(fileName.lowercase())
        ?: "application/octet-stream"
}

@JvmName("getMineTypeOf")
fun String.getMineType(): String = getMineType(this)

/** Types the JVM's own table leaves out. */
private val extraTypes = mapOf(
    "webp" to "image/webp",
    "heic" to "image/heic",
    "heif" to "image/heif",
    "mp4" to "video/mp4",
    "m4a" to "audio/mp4",
    "mp3" to "audio/mpeg",
    "doc" to "application/msword",
    "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "xls" to "application/vnd.ms-excel",
    "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    "ppt" to "application/vnd.ms-powerpoint",
    "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
    "pdf" to "application/pdf",
    "zip" to "application/zip",
    "apk" to "application/vnd.android.package-archive",
)
