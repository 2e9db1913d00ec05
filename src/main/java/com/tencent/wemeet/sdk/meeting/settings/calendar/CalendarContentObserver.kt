/*
 * Receives calendar provider change notifications, drops those the owner rejects and forwards the
 * rest as a delayed message 1 on the owner's handler.
 */
package com.tencent.wemeet.sdk.meeting.settings.calendar

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import com.tencent.wemeet.sdk.util.log.Logger2

internal class CalendarContentObserver(
    private val owner: CalendarObserver,
    handler: Handler,
) :
    ContentObserver(handler) {

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        Logger2.logDebug("${uri?.toString() ?: ""} | $selfChange")
        if (!owner.isValidChange(selfChange, uri)) {
            Logger2.logDebug("SystemCalenderObserver, ContentObserver is not ValidChange")
            return
        }
        // While a message is pending, further changes are dropped, so five changes within one
        // second of the first give one callback.
        if (owner.handler.hasMessages(1)) {
            Logger2.logDebug("SystemCalenderObserver, ContentObserver changed in queue")
        } else {
            owner.handler.sendEmptyMessageDelayed(1, owner.freqLimitMillis)
        }
    }
}
