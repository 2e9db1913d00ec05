package com.caldevo.picker.provider

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.caldevo.picker.model.AssetInfo
import com.caldevo.picker.model.RequestType

/**
 * Reads the device's pictures and videos from the media store, newest first, and makes the row
 * a camera shot is written into.
 */
object AssetLoader {
    private val collection: Uri = MediaStore.Files.getContentUri("external")

    @Suppress("DEPRECATION")
    private val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.DATE_ADDED,
        MediaStore.Video.VideoColumns.DURATION,
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
    )

    /**
     * The assets of [requestType] (COMMON: pictures and videos), newest first.
     */
    fun load(context: Context, requestType: RequestType): List<AssetInfo> {
        val types = when (requestType) {
            RequestType.IMAGE -> listOf(AssetInfo.MEDIA_TYPE_IMAGE)
            RequestType.VIDEO -> listOf(AssetInfo.MEDIA_TYPE_VIDEO)
            RequestType.COMMON -> listOf(AssetInfo.MEDIA_TYPE_IMAGE, AssetInfo.MEDIA_TYPE_VIDEO)
        }
        val selection = types.joinToString(" OR ") { "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?" }
        val args = types.map { it.toString() }.toTypedArray()
        val order = "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
        return context.contentResolver.query(collection, projection, selection, args, order)?.use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.toAsset()) }
        }.orEmpty()
    }

    /** The asset stored at [uri] (a media store row), or null when there is none. */
    fun find(context: Context, uri: Uri): AssetInfo? {
        val id = runCatching { ContentUris.parseId(uri) }.getOrNull() ?: return null
        return context.contentResolver.query(
            collection, projection, "${MediaStore.Files.FileColumns._ID}=?", arrayOf(id.toString()), null
        )?.use { cursor -> if (cursor.moveToFirst()) cursor.toAsset() else null }
    }

    /**
     * A new, empty picture row in the pictures folder, for the camera to write its shot into.
     */
    fun insertImage(context: Context): Uri {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= 29) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("媒体库无法写入")
    }

    /** Removes a row made by [insertImage] that the camera left empty. */
    fun delete(context: Context, uri: Uri) {
        runCatching { context.contentResolver.delete(uri, null, null) }
    }

    private fun Cursor.toAsset(): AssetInfo {
        val id = getLong(0)
        val type = getInt(4)
        val base = if (type == AssetInfo.MEDIA_TYPE_VIDEO) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return AssetInfo(
            id = id,
            uriString = getString(1).orEmpty(),
            contentUri = ContentUris.withAppendedId(base, id).toString(),
            filename = getString(2).orEmpty(),
            directory = getString(8).orEmpty(),
            size = getLong(3),
            mediaType = type,
            mimeType = getString(5).orEmpty(),
            duration = if (isNull(7)) null else getLong(7),
            date = getLong(6),
        )
    }
}
