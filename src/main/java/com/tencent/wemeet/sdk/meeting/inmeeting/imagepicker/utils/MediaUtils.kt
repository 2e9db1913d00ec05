package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.utils

/** Checks on picked media. */
object MediaUtils {
    /** A long image is more than three times as high as it is wide; it is shown in the zoomable long-image view. */
    fun isLongImage(width: Int, height: Int): Boolean {
        if (width <= 0 || height <= 0) return false
        return height > width * 3
    }
}
