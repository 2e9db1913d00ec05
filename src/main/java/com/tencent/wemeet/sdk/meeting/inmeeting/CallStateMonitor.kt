package com.tencent.wemeet.sdk.meeting.inmeeting

import android.telephony.PhoneStateListener

/**
 * The one phone-state listener the in-meeting screen registers with the telephony service; it
 * passes each call state change on to the listeners added here.
 */
@Suppress("DEPRECATION")
object CallStateMonitor : PhoneStateListener() {
    private val listeners = LinkedHashSet<PhoneCallStateListener>()

    @Synchronized
    fun addListener(listener: PhoneCallStateListener) {
        listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: PhoneCallStateListener) {
        listeners.remove(listener)
    }

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        // A copy, so a listener may remove itself while being told.
        val current = synchronized(this) { listeners.toList() }
        current.forEach { it.onCallStateChanged(state, phoneNumber) }
    }
}
