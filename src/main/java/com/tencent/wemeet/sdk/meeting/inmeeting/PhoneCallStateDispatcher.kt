/*
 * A single process-wide PhoneStateListener that fans call-state changes out to registered
 * listeners. Registration ignores duplicates, going by equals. Unregistering a listener that was
 * never added is only logged. Listeners are notified in the order they were registered.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.telephony.PhoneStateListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object PhoneCallStateDispatcher : PhoneStateListener() {
    private val listeners = mutableListOf<PhoneCallStateListener>()

    fun register(listener: PhoneCallStateListener) {
        if (listeners.contains(listener)) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "already register: $listener", null, "unknown_file", "unknown_method", 0)
            return
        }
        listeners.add(listener)
    }

    fun unregister(listener: PhoneCallStateListener) {
        if (!listeners.contains(listener)) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "could not unregister IPhoneStateListener before register $listener", null, "unknown_file", "unknown_method", 0)
            return
        }
        listeners.remove(listener)
    }

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        listeners.forEach {
            it.onCallStateChanged(state, phoneNumber)
        }
        // The superclass is called only after every registered listener has received the change.
        super.onCallStateChanged(state, phoneNumber)
    }
}
