package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.utils

/**
 * Turns computed dimensions into whole pixels.
 */
object DimensUtil {
    /** The nearest whole pixel count; halves round up. */
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)
}
