/*
 * Android-side helpers for the shared code: URL encoding, app and device details gated on a
 * privacy flag, and fixed platform checks that answer Android. getPlatform returns HarmonyPlatform
 * when HarmonyUtil detects HarmonyOS and AndroidPlatform otherwise.
 */
package org.zennevex.compose.base

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import java.net.URLEncoder

fun NavHostController.enableOnBackPressedImpl(bool: Boolean) {
    this.enableOnBackPressed(bool)
}

fun encodeUrl(value: String, full: Boolean = true): String {
    return if (full) {
        URLEncoder.encode(value, "UTF-8")
    } else {
        // 使用正则分离域名和路径部分
        val regex = Regex("(https?://[^/]+)(/[^?#]*)(.*)")
        val match = regex.find(value)

        if (match != null) {
            val (domain, path, rest) = match.destructured
            val segments = path.split("/").filter { it.isNotEmpty() }
            val encodedPath = segments.joinToString("/") {
                URLEncoder.encode(it, "UTF-8").replace("+", "%20")
            }
            "$domain/$encodedPath$rest"
        } else {
            value // 如果不是标准 URL，直接返回原字符串
        }
    }
}


fun Context.getAppVersionName(): String {
    val appVersionName: String = try {
        // A null versionName and a failed lookup both give "".
        this.packageManager.getPackageInfo(this.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
    return appVersionName
}

fun Context.getMacAddress(isPrivacyGranted: Boolean): String {
    // Without consent WifiManager is never queried.
    if (!isPrivacyGranted) return ""
    return (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        .connectionInfo.macAddress ?: ""
}

fun Context.getManufacturer(isPrivacyGranted: Boolean): String {
    return if (isPrivacyGranted) {
        // The result joins maker, model and release with underscores, for example
        // "Maker_Model_12".
        Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE
    } else ""
}

@Composable
fun isSystemInDarkThemeImpl() = isSystemInDarkTheme()

fun isAndroid(): Boolean {
    return true
}

fun isIos(): Boolean {
    return false
}

fun isWeb(): Boolean {
    return false
}

fun isWindows(): Boolean {
    return false
}

fun isMac(): Boolean {
    return false
}

fun isLinux(): Boolean {
    return false
}

fun isHarmony(): Boolean {
    // This is the only platform check decided at run time.
    return HarmonyUtil.isHarmonyOs()
}

/**
 * Each call builds a new instance.
 */
fun getPlatform(): Platform {
    return if (isHarmony()) {
        HarmonyPlatform()
    } else {
        AndroidPlatform()
    }
}
