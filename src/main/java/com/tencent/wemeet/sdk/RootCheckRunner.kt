/*
 * Sends the root flag as "1" or "0", requests the app check when EnvironmentChecker allows it,
 * then marks the root check done.
 */
package com.tencent.wemeet.sdk

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.security.EnvironmentChecker
import com.tencent.wemeet.sdk.util.log.LogTag

/**
 * 执行 root 检测
 */
internal suspend fun runRootCheck(isRoot: Boolean) {
    AppInitializer.getApplicationVm().handle(
        22,
        Variant.ofMap("is_root" to if (isRoot) "1" else "0")
    )

    if (EnvironmentChecker.shouldRunCheck()) {
        LogTag.DEFAULT.info("ActionExecAppCheck")
        AppInitializer.getApplicationVm().handle(45)
    }

    // Set last, so it is true only after the handle calls return.
    AppInitializer.setRootCheckDone(true)
}
