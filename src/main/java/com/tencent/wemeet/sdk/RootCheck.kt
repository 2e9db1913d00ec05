/*
 * Reads root, emulator and risk-app status from EnvironmentChecker and logs it with the elapsed
 * time, then passes the root flag to runRootCheck on the main dispatcher, only once AppInitializer
 * is initialized.
 */
package com.tencent.wemeet.sdk

import com.tencent.wemeet.sdk.security.EnvironmentChecker
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkRootAndEmulator() {
    val startTime = System.currentTimeMillis()
    LoggerHolder.log(6, LogTag.DEFAULT.name, "check root or emulator or app start", null, "unknown_file", "unknown_method", 0)
    EnvironmentChecker.checkEnvironment()
    val isRoot = EnvironmentChecker.isRootDevice()
    val isEmulator = EnvironmentChecker.isEmulator()
    val isUsingRiskApp = EnvironmentChecker.isUsingRiskApp()
    val usingAntiFraudAppNumber: Long = EnvironmentChecker.storedLong
    // The cost time covers checkEnvironment and the four reads, not the main-thread step below.
    LoggerHolder.log(6, LogTag.DEFAULT.name, "isRoot? $isRoot isEmulator $isEmulator cost time ${System.currentTimeMillis() - startTime}", null, "unknown_file", "unknown_method", 0)
    LoggerHolder.log(6, LogTag.DEFAULT.name, "isUsingRiskApp? $isUsingRiskApp usingAntiFraudAppNumber: $usingAntiFraudAppNumber", null, "unknown_file", "unknown_method", 0)
    // The function suspends until this block returns, so the last log always comes after it; if
    // not initialized, isRoot is dropped.
    withContext(Dispatchers.Main) {
        if (AppInitializer.isInitialized()) {
            runRootCheck(isRoot)
        }
    }
    LoggerHolder.log(6, LogTag.DEFAULT.name, "send root and emulator event", null, "unknown_file", "unknown_method", 0)
}
