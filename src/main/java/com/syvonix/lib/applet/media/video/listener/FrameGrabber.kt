/*
 * A function object that, when invoked, opens the source with MediaMetadataRetriever and returns
 * the frame at time 0 as a Bitmap, or null when the retriever returns none.
 */
package com.syvonix.lib.applet.media.video.listener

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Patterns
import com.syvonix.lib.applet.helper.media.closeQuietly
import com.syvonix.lib.applet.utils.AsyncScope

/**
 * FrameGrabber.kt - 抓取视频封面
 */
class FrameGrabber(private val source: String): (AsyncScope) -> Bitmap? {

    override fun invoke(scope: AsyncScope): Bitmap? {
        val mmr = MediaMetadataRetriever()
        try {
            // Strings matching the web URL pattern use the overload taking a header map, here
            // empty; anything else is treated as a local path.
            if (Patterns.WEB_URL.matcher(source).matches()) {
                mmr.setDataSource(source, emptyMap())
            } else {
                mmr.setDataSource(source)
            }
            return mmr.getFrameAtTime(0L)
        } finally {
            // The retriever is released on both success and failure, while exceptions from
            // setDataSource still reach the caller.
            mmr.closeQuietly()
        }
    }

}
