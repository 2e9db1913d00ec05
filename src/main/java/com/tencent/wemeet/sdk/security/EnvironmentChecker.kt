/*
 * checkEnvironment is the entry point: shouldRunCheck gates it on time since the stored last-check
 * timestamp and on privacy consent, then the root, emulator and installed-package scans run in
 * turn on the IO dispatcher, each writing booleans to the same lazily opened preferences, and the
 * timestamp is written last. The getters and storedLong read those preferences and fall back to
 * false or 0 before anything is written. isUsingVpn differs: it queries the connectivity service
 * on every call instead of reading a stored flag.
 */
package com.tencent.wemeet.sdk.security

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import com.tencent.wemeet.ktextensions.isPrivacyAgreementGranted
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs root, emulator and app checks at most once per CHECK_INTERVAL and caches each result as a
 * flag in app settings; the is* getters only read those cached flags.
 *
 * Results are stored in a private preferences file, not returned, so other code must read them
 * back by key.
 */
object EnvironmentChecker {

    /**
     * Preferences key under which checkEmulator stores its result and isEmulator reads it.
     */
    internal const val IS_EMULATOR = "1et6nvRyegmX9YPhfVQk"

    /**
     * Preferences key written by checkRoot and read by isRootDevice.
     */
    internal const val IS_ROOT_DEVICE = "xq5WdzP0vzhlPqZy3bml"

    /**
     * Preferences key written by checkApp and read by isUsingRiskApp.
     */
    internal const val IS_USING_RISK_APP = "kYkVLpeZwp5b9qsKnq81"

    /**
     * Holds the epoch-millisecond time of the last completed checkEnvironment run.
     */
    private const val LAST_CHECK_TIME = "CHECK_LAST_TIME"

    // check interval is 1 day
    private const val CHECK_INTERVAL = 24 * 60 * 60 * 1000L

    /**
     * Key read by storedLong; nothing in this object writes it, and shouldRunCheck's local of the
     * same name shadows it there.
     */
    private const val privacyAlertStatus = "chYui5pzggsGTHztbUQQ"

    /**
     * default list of risky apps
     */
    internal val riskPackages: Set<String> = setOf(
        "www.online157.com",
        "www.com.rel113",
        "www.tabcol166.com",
        "www.com.cctv50",
        "zxc.xyz.abc.msky",
        "sdr.edc.abc.msky",
        "www.com.answer114",
        "com.loan.test1")

    /**
     * Scanned only when no risk package is found; besides the overall flag, each entry scanned
     * gets its own "<name>_installed_anti_fraud_app" flag.
     */
    internal val antiFraudPackages: Set<String> = setOf(
        "com.hicorenational.antifraud",
        "com.bestmind.antifraud",
        "com.skycomm.anti.fraud",
        "com.gaibo.preventfraud")

    /**
     * Returns 0 when the key has never been written.
     */
    val storedLong: Long
        get() = pref.getLong(privacyAlertStatus, 0)

    /**
     * Opened on first access, so the application context in AppContextHolder must already be set
     * before any check or getter runs.
     */
    private val pref: SharedPreferences by lazy {
        getAppSettings(AppContextHolder.instance.getAppContext())
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the getter sees the new flag right away.
     */
    private suspend fun checkRoot() {
        LogTag.DEFAULT.e("EnvironmentChecker: start checkRoot")
        withContext(Dispatchers.IO) {
            // the top-level root detector, not the stored flag of this object
            pref.edit().putBoolean(IS_ROOT_DEVICE, com.tencent.wemeet.sdk.security.isRootDevice()).apply()
        }
    }

    /**
     * Same pattern as checkRoot, passing the application context to the top-level emulator
     * detector.
     */
    private suspend fun checkEmulator() {
        LogTag.DEFAULT.e("EnvironmentChecker: start checkEmulator")
        withContext(Dispatchers.IO) {
            pref.edit().putBoolean(IS_EMULATOR, com.tencent.wemeet.sdk.security.isEmulator(AppContextHolder.instance.getAppContext())).apply()
        }
    }

    /**
     * With no stored time oldTime is 0, so the first call passes the interval test. Example: now
     * 100,000,000 and old 50,000,000 give 50,000,000 < 86,400,000, so false. If the clock moves
     * backwards the difference is negative and checks stay blocked until it catches up.
     */
    suspend fun shouldRunCheck(): Boolean {
        val now = System.currentTimeMillis()
        val oldTime = pref.getLong(LAST_CHECK_TIME, 0L)
        LogTag.DEFAULT.e("EnvironmentChecker: checkEnvironment now:$now old:$oldTime check:${now - oldTime}")
        // Consent is read on every call, even when the interval test then returns false
        // regardless.
        val privacyAlertStatus = AppContextHolder.instance.getAppContext().isPrivacyAgreementGranted()
        LogTag.DEFAULT.e("privacyAgreed $privacyAlertStatus")
        return if (now - oldTime < CHECK_INTERVAL) {
            LogTag.DEFAULT.d("check interval less than 1 day")
            false
        } else {
            privacyAlertStatus
        }
    }

    /**
     * Like the next two getters, returns false until the matching check has stored a value.
     */
    fun isEmulator(): Boolean = pref.getBoolean(IS_EMULATOR, false)

    fun isRootDevice(): Boolean = pref.getBoolean(IS_ROOT_DEVICE, false)

    fun isUsingRiskApp(): Boolean = pref.getBoolean(IS_USING_RISK_APP, false)

    /**
     * Any exception while reaching the connectivity service is logged and reported as no VPN.
     */
    fun isUsingVpn(): Boolean {
        return try {
            val ctx = AppContextHolder.instance.getAppContext()
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val currentNetwork = cm.activeNetwork
            hasVpnTransport(currentNetwork, cm)
        } catch (e: Exception) {
            LoggerHolder.d(LogTag.DEFAULT, null, e)
            false
        }
    }

    /**
     * The steps run one after another; if any throws, the timestamp is not written, so the next
     * call retries the full check.
     */
    suspend fun checkEnvironment() {
        if (!shouldRunCheck()) {
            return
        }
        checkRoot()
        checkEmulator()
        // Passing false makes checkApp apply its edits.
        checkApp(riskPackages, antiFraudPackages, false)
        // The time of the last full check starts the next interval.
        pref.edit().putLong(LAST_CHECK_TIME, System.currentTimeMillis())
            .apply()
    }

    /**
     * No active network, or no capabilities for it, counts as no VPN.
     */
    private fun hasVpnTransport(network: Network?, cm: ConnectivityManager): Boolean {
        if (network == null) return false
        val networkCapabilities = cm.getNetworkCapabilities(network)
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
    }

    /**
     * Matches by suffix: an installed "a.b.com.loan.test1" counts as "com.loan.test1". When
     * ignoreOnShutdown is true the edits are built but never applied, so nothing is stored.
     */
    suspend fun checkApp(
        riskPackages: Set<String>,
        antiFraudPackages: Set<String>,
        ignoreOnShutdown: Boolean,
    ) {
        LogTag.DEFAULT.e("EnvironmentChecker: start check app")
        withContext(Dispatchers.IO) {
            pref.edit()
                .apply {
                    val installedPackages = AppContextHolder.instance.getAppContext().packageManager.getInstalledPackages(0)
                    // A null package list counts as no match for every entry.
                    val hasRiskPackage = riskPackages.any { packageName ->
                        installedPackages?.any { packageInfo ->
                            packageInfo.packageName.endsWith(packageName)
                        } ?: false
                    }
                    putBoolean(IS_USING_RISK_APP, hasRiskPackage)
                    // When a risk package is found, the anti-fraud flags keep whatever values they
                    // had before.
                    if (!hasRiskPackage) {
                        // any stops at the first installed entry, so per-package flags are written
                        // only up to that entry; later entries keep their old values.
                        val hasAntiFraudPackage = antiFraudPackages.any { packageName ->
                            val info = installedPackages?.any { packageInfo ->
                                packageInfo.packageName.endsWith(packageName)
                            } ?: false
                            putBoolean("${packageName}_installed_anti_fraud_app", info)
                            info
                        }
                        putBoolean("installed_anti_fraud_app", hasAntiFraudPackage)
                    }
                    if (!ignoreOnShutdown) {
                        apply()
                    }
                }
        }
    }
}
