/*
 * Telephony listener that logs every signal-strength change and stores the derived level in
 * PlatformExt.mCellularSignalStrength.
 */
package com.tencent.wemeet.sdk.wmp

import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class PhoneSignalListener :PhoneStateListener(){
    override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
        super.onSignalStrengthsChanged(signalStrength)
        LoggerHolder.log(6, LogTag.DEFAULT.name, signalStrength.toString(), null, "unknown_file", "unknown_method", 0)
        // A null strength is stored as level 0. Otherwise the level comes from PlatformExt's
        // getLevelSafely extension.
        PlatformExt.mCellularSignalStrength = if (signalStrength == null) 0 else with(PlatformExt) { signalStrength.getLevelSafely() }
    }
}
