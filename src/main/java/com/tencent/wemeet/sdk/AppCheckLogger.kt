/*
 * Merges EnvironmentChecker's built-in package lists with the lists given, logs each merged size
 * and runs the app check on the merged sets.
 */
package com.tencent.wemeet.sdk

import com.tencent.wemeet.sdk.security.EnvironmentChecker
import com.tencent.wemeet.sdk.util.log.LogTag

import kotlin.collections.union

/**
 * 记录并检测风险/反作弊应用
 */
internal suspend fun logAndCheckApps(riskAppPackages: List<String>, antiFraudAppPackages: List<String>) {
    // union gives a set, so a package in both lists counts once: 3 built-in and 2 given, 1 shared,
    // gives 4.
    val mergedRiskApps = EnvironmentChecker.riskPackages.union(riskAppPackages)
    val mergedAntiFraudApps = EnvironmentChecker.antiFraudPackages.union(antiFraudAppPackages)

    LogTag.DEFAULT.info("kAppCheck risk_app_list_package: ${mergedRiskApps.size}")
    LogTag.DEFAULT.info("kAppCheck anti_fraud_app_list_package: ${mergedAntiFraudApps.size}")

    EnvironmentChecker.checkApp(mergedRiskApps, mergedAntiFraudApps, true)
}
