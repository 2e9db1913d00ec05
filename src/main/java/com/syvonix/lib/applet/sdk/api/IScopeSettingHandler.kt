package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet

/**
 * A host app's own permission-settings page for applets (named by class in the FinAppConfig).
 */
interface IScopeSettingHandler {

    /** Whether the host app shows its own settings page for [applet]. */
    fun customizeSettingPageOnAppletInfo(applet: FinApplet): Boolean

    fun openCustomizeSettingPage(context: Context, applet: FinApplet)

    companion object {
        /** The handler of class [className] (public no-arg constructor); null when none is named or it fails to load. */
        fun getInstance(className: String?): IScopeSettingHandler? =
            try {
                if (className.isNullOrEmpty()) null
                else Class.forName(className).newInstance() as IScopeSettingHandler
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
    }
}
