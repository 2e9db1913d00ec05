/*
 * Checks installed apps by exact package name through PackageManager lookups, unlike the suffix
 * match in EnvironmentChecker.checkApp. isAnyRiskAppInstalled stops at the first hit, while
 * countAntiFraudInstalled looks up every name and counts hits. Both rely on isAppInstalled, which
 * turns a missing package into false.
 */
package com.tencent.wemeet.sdk.security

import android.content.Context
import android.content.pm.PackageManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Returns true at the first installed name, leaving later names unchecked; an empty set returns
 * false.
 */
fun isAnyRiskAppInstalled(
    context: Context,
    packageNameList: Set<String>
): Boolean {
    for (packageName in packageNameList) {
        val isInstall = isAppInstalled(context, packageName)
        if (isInstall) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "checkRiskApp isInstallThisApp:$packageName", null, "unknown_file", "unknown_method", 0)
            return true
        }
    }
    return false
}

/**
 * Example: for {a, b, c} with a and c installed the result is 2; an empty set logs and returns 0
 * early.
 */
fun countAntiFraudInstalled(context: Context, packageNameList: Set<String>): Long {
    if (packageNameList.isEmpty()) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkAntiFraud packageNameList:${packageNameList.size}", null, "unknown_file", "unknown_method", 0)
        return 0
    }

    var result = 0L

    packageNameList.forEach {
        val isInstall = isAppInstalled(context, it)
        if (isInstall) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "checkAntiFraud isInstallThisApp:$it", null, "unknown_file", "unknown_method", 0)
            result += 1
        }
    }

    return result
}

/**
 * Only NameNotFoundException is caught; any other exception from the lookup propagates to the
 * caller.
 */
private fun isAppInstalled(context: Context, packageName: String): Boolean {
    return try {
        val packageManager: PackageManager = context.packageManager
        val packageInfo =
            packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_GIDS
            )
        packageInfo != null
    } catch (e: PackageManager.NameNotFoundException) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "NameNotFoundException error: ${e.message}", null, "unknown_file", "unknown_method", 0)
        false
    }
}
