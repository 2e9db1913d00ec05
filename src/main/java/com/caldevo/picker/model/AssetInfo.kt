package com.caldevo.picker.model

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

    companion object {
        const val MEDIA_TYPE_IMAGE = 1
        const val MEDIA_TYPE_VIDEO = 3
    }
}

/**
 * The asset's file as a file URI (its path is the file's absolute path); null for a row that
 * has no file path.
 */
fun AssetInfo.toUri(): Uri? = uriString.takeIf { it.isNotEmpty() }?.let { Uri.fromFile(File(it)) }
