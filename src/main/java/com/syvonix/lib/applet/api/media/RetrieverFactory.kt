/*
 * Each call returns a new MediaMetadataRetriever that is not shared with other callers.
 */
package com.syvonix.lib.applet.api.media

import android.media.MediaMetadataRetriever

object RetrieverFactory : () -> MediaMetadataRetriever {

    override fun invoke(): MediaMetadataRetriever = MediaMetadataRetriever()

}
