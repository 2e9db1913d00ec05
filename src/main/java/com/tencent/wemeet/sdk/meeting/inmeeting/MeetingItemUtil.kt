/*
 * Reads the meeting item that travels in an intent's "meetingItem" extra and returns it as a
 * Variant.Map.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.toVariant

object MeetingItemUtil {

    private fun extractMeetingItem(intent: Intent?): Variant.Map? {
        // A Variant extra gives its map view; any other extra is treated as a Bundle and
        // converted. A null intent or a missing extra gives null.
        return when (val anything = intent?.getParcelableExtra<Parcelable?>("meetingItem")) {
            is Variant -> anything.asMap()
            else -> (anything as Bundle?)?.toVariant()
        }
    }

    /**
     * 尝试解包 Bundle extra，获取 meetingItem
     */
    fun getMeetingItem(intent: Intent?): Variant.Map? {
        return extractMeetingItem(intent)
    }
}
