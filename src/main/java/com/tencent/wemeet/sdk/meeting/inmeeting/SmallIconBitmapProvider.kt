/*
 * Supplies the notification small-icon bitmap as a callable, decoding the mipmap resource again on
 * every invoke; BitmapFactory returns null if decoding fails.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.wemeet.sdk.R

class SmallIconBitmapProvider(private val service: InMeetingForegroundService) : () -> Bitmap? {
    override fun invoke(): Bitmap? {
        return loadSmallIcon()
    }

    private fun loadSmallIcon(): Bitmap? {
        return BitmapFactory.decodeResource(
            service.resources,
            R.mipmap.wm_notification_small_icon
        )
    }

}
