package com.syvonix.lib.applet.media.photo.camera.result.util

import android.media.MediaMetadataRetriever

/** Fills the Photo's duration slot: a video's length in ms, 0 for an image or a file it can't read. */
internal object FileHashing {
    fun hash(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }
}
