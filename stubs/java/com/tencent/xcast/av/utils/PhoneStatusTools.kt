// Stand-in for the media engine's phone-status helper (part of the xcast engine, which can't be
// had here): the same two calls, answered by the platform's TelephonyManager.
package com.tencent.xcast.av.utils

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

object PhoneStatusTools {
    /** Registers [listener] for [events] (PhoneStateListener.LISTEN_*); LISTEN_NONE unregisters it. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun listen(context: Context, listener: PhoneStateListener, events: Int) {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return
        try {
            manager.listen(listener, events)
        } catch (e: SecurityException) {
            // Without the phone-state permission the call state is simply not reported.
        }
    }

    /** True while a call rings or is under way. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isCalling(context: Context): Boolean {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        return try {
            manager.callState != TelephonyManager.CALL_STATE_IDLE
        } catch (e: SecurityException) {
            false
        }
    }
}
