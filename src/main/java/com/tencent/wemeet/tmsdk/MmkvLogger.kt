/*
 * Receives log callbacks from the MMKV side, formats each one and forwards it to LoggerHolder at a
 * level picked from MMKVLogLevel. Its other overrides return fixed values.
 */
package com.tencent.wemeet.tmsdk

import com.tencent.wemeet.mmkv.MMKVLogLevel
import com.tencent.wemeet.mmkv.MMKVRecoverStrategic
import com.tencent.wemeet.mmkv.c
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class MmkvLogger : c {

    override fun a(level: MMKVLogLevel?, file: String?, line: Int, function: String?, message: String?) {
        val filteredLog = "mmkv: <$file:$line::$function> $message"
        // Warning and error each get their own LoggerHolder level; info, any other level and a
        // null level share the fallback branch.
        when (level) {
            // debug output is not forwarded
            MMKVLogLevel.LevelDebug -> LogTag.DEFAULT
            MMKVLogLevel.LevelWarning -> LoggerHolder.log(4, LogTag.DEFAULT.name, filteredLog, null, "unknown_file", "unknown_method", 0)
            MMKVLogLevel.LevelError -> LoggerHolder.log(3, LogTag.DEFAULT.name, filteredLog, null, "unknown_file", "unknown_method", 0)
            else -> LoggerHolder.log(6, LogTag.DEFAULT.name, filteredLog, null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * Returns OnErrorRecover for every key, just as bD does.
     */
    override fun bC(key: String?): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorRecover
    }

    override fun bD(key: String?): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorRecover
    }

    override fun gG(): Boolean {
        return true
    }

}
