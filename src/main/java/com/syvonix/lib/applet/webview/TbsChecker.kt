/*
 * Decides whether the X5 engine may back a web view: isX5CoreAvailable probes for the X5 WebView
 * class by name, and canUseTbsWithX5 returns true only when neither flag is true, that class loads
 * and QbSdk reports a positive version.
 */
package com.syvonix.lib.applet.webview

import android.content.Context

import com.syvonix.lib.applet.modules.log.FLog
import com.tencent.smtt.sdk.QbSdk

object TbsChecker {

    /**
     * 检查 x5 内核的 WebView 类是否存在
     */
    fun isX5CoreAvailable(): Boolean {
        return try {
            Class.forName("com.tencent.smtt.sdk.WebView")
            true
        } catch (exception: Exception) {
            false
        }
    }

    fun canUseTbsWithX5(
        context: Context,
        disableTbsFromConfig: Boolean?,
        disableTbsFromRequest: Boolean?
    ): Boolean {
        // A null flag counts as not disabled, so only an explicit true vetoes.
        if (disableTbsFromConfig == true) {
            return false
        }
        if (disableTbsFromRequest == true) {
            return false
        }
        if (!isX5CoreAvailable()) {
            return false
        }
        val tbsVersion = QbSdk.getTbsVersion(context)
        if (tbsVersion <= 0) {
            FLog.d("TbsChecker", "canUseTbsWithX5:false tbsVersion:$tbsVersion")
            return false
        }
        return true
    }
}
