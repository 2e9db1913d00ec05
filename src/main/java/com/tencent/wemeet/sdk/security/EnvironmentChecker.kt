package com.tencent.wemeet.sdk.security

import android.content.Context
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Results are stored in a private preferences file, not returned, so other code must read them
 * back by key.
 */
object EnvironmentChecker {

    private val pref by lazy {
        AppContextHolder.instance.getContext().getSharedPreferences("3CEMr9jMfTTYLBvOdUUK", Context.MODE_PRIVATE)
    }

    suspend fun checkEmulator() {
        val isEmulator = EmulatorDetector.isEmulatorAsync(AppContextHolder.instance.getContext())
        LoggerHolder.log(6, LogTag.DEFAULT.name, "EnvironmentChecker: checkEmulator: $isEmulator", null, "unknown_file", "unknown_method", 0)
        // apply() writes asynchronously, so a read right after this call may still see the
        // previous value.
        pref.edit().putBoolean("1et6nvRyegmX9YPhfVQk", isEmulator).apply()
    }

    suspend fun checkRoot() {
        var rootDevice = false
        try {
            // Any exception from the root check is logged and the stored result falls back to
            // false.
            rootDevice = isRootDevice()
        } catch (e: Exception) {
            e.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
        pref.edit().putBoolean("xq5WdzP0vzhlPqZy3bml", rootDevice).apply()
    }

    suspend fun checkApp(
        riskPackages: Set<String>,
        antiFraudPackages: Set<String>,
        recordCheckTime: Boolean
    ) {
        // Both checks query the package manager once per package name, so cost grows with the size
        // of each set.
        val riskAppResult = isAnyRiskAppInstalled(AppContextHolder.instance.getContext(), riskPackages)
        val antiFraudResult = countAntiFraudInstalled(AppContextHolder.instance.getContext(), antiFraudPackages)
        pref.edit().putBoolean("kYkVLpeZwp5b9qsKnq81", riskAppResult).apply()
        pref.edit().putLong("chYui5pzggsGTHztbUQQ", antiFraudResult).apply()
        // The timestamp is written only when asked, so a check can run without moving the recorded
        // time.
        if (recordCheckTime) {
            pref.edit().putLong("CHECK_LAST_TIME", System.currentTimeMillis())
                .apply()
        }
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "EnvironmentChecker: end check app checkRiskAppResult:$riskAppResult checkAntiFraudResult:$antiFraudResult",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
    }
}
