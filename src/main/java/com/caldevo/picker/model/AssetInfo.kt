package com.caldevo.picker.model

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * One picture or video of the device's media store. [uriString] is the file's absolute path,
 * [contentUri] the media store's address of the row.
 */
data class AssetInfo(
    val id: Long,
    val uriString: String,
    val contentUri: String,
    val filename: String,
    val directory: String,
    val size: Long,
    val mediaType: Int,
    val mimeType: String,
    val duration: Long?,
    val date: Long,
) {
    val isImage: Boolean
        get() = mediaType == MEDIA_TYPE_IMAGE

    val isVideo: Boolean
        get() = mediaType == MEDIA_TYPE_VIDEO

    /** The file's path on the device (empty when the media store gives none). */
    val filepath: String
        get() = uriString

    /**
     * Whether this is a video whose file is not on the device yet (a cloud copy the media store
     * lists before it has been downloaded): no size, or no file at its path.
     */
    fun checkIfVideoNotDownload(context: Context): Boolean =
        isVideo && (size <= 0L || !File(uriString).exists())

    companion object {
        const val MEDIA_TYPE_IMAGE = 1
        const val MEDIA_TYPE_VIDEO = 3
    }
}

/**
 * The asset's file as a file URI (its path is the file's absolute path; empty for a row that has
 * no file path).
 */
fun AssetInfo.toUri(): Uri = Uri.fromFile(File(uriString))
