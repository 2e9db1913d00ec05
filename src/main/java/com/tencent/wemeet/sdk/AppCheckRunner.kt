/*
 * Runs logAndCheckApps on the IO dispatcher and suspends the caller until it finishes.
 */
package com.tencent.wemeet.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 执行应用安全检测
 */
internal suspend fun runAppCheck(riskAppPackages: List<String>, antiFraudAppPackages: List<String>) {
    withContext(Dispatchers.IO) {
        logAndCheckApps(riskAppPackages, antiFraudAppPackages)
    }
}
