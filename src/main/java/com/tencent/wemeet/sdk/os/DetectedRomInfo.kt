/*
 * Runs full ROM detection, logs the result, and saves it through ROMs.RomInfoStorage before
 * returning it. The saved value is exactly the returned one, null included.
 */
package com.tencent.wemeet.sdk.os

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal suspend fun detectedRomInfo(): ROMs.RomInfo? {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "start rom detection", null, "unknown_file", "unknown_method", 0)
    val info = ROMs.RomInfoDetector.detectsRomInfo()
    LoggerHolder.log(6, LogTag.DEFAULT.name, "rom info = $info", null, "unknown_file", "unknown_method", 0)
    ROMs.RomInfoStorage.save(info)
    return info
}
