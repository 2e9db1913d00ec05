/*
 * Runs on the looper it is given and turns the delayed message 1 posted by the content observer
 * into a call of the owner's callback.
 */
package com.tencent.wemeet.sdk.meeting.settings.calendar

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class CalendarHandler(private val owner: CalendarObserver, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        // Other message codes are ignored.
        if (msg.what == 1) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "SystemCalenderObserver, callback change", null,
                "unknown_file", "unknown_method", 0
            )
            owner.callback()
        }
    }
}
