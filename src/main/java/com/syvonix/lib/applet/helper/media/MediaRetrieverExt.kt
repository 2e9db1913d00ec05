package com.syvonix.lib.applet.helper.media

import android.media.MediaMetadataRetriever

/**
 * Releases the retriever's native resources, ignoring a failure to do so (a retriever whose data
 * source could not be set still needs releasing).
 */
fun MediaMetadataRetriever.closeQuietly() {
    try {
        release()
    } catch (e: Exception) {
        // Nothing more can be done with a retriever that fails to release.
    }
}
