/*
 * Detects ROM information by passing ROMs.GetProp's subprocess-based property read to the
 * detector, then logs and returns the result, which may be null.
 */
package com.tencent.wemeet.sdk.os

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal suspend fun detectRomInfoByGetProp(): ROMs.RomInfo? {
    val detector = ROMs.RomInfoDetector
    val prop = ROMs.GetProp
    // apply returns its receiver, so the logging leaves the returned value unchanged.
    return detector.detectFromProperties(prop::bySubProcess).apply {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "detectsRomInfoByGetProp: $this", null, "unknown_file", "unknown_method", 0)
    }
}
