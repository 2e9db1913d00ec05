/*
 * Decides whether debugging is allowed for an applet. The configured mode can force it off, force
 * it on, or force it off for release apps; any other case falls back to the per-applet flag stored
 * for the app id.
 */
package com.syvonix.lib.applet.debug

import android.content.Context
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo

object AppDebugChecker {

    @JvmStatic
    fun isDebugEnabled(context: Context, config: FinAppConfig, info: FinAppInfo): Boolean {
        when (config.appletDebugMode) {
            FinAppConfig.AppletDebugMode.appletDebugModeForbidden -> {
                return false
            }
            FinAppConfig.AppletDebugMode.appletDebugModeEnable -> {
                return true
            }
            // Non-release app types in this mode fall through to the stored flag.
            FinAppConfig.AppletDebugMode.appletDebugModeForbiddenRelease -> {
                if (info.appType == "release") {
                    return false
                }
            }
            else -> Unit
        }
        return isAppDebugEnabled(context, info.appId)
    }

    /**
     * A null app id returns false without opening the store.
     */
    fun isAppDebugEnabled(context: Context, appId: String?): Boolean {
        if (appId == null) {
            return false
        }
        return AppletDebugStore(context, appId).isDebugEnabled()
    }
}
