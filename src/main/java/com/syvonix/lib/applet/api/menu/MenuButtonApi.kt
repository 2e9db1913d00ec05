/*
 * Serves getMenuButtonBoundingClientRect synchronously. It finds the capsule's button container on
 * the current page and returns its bounds as JSON text, choosing MenuHandler's portrait or
 * landscape calculation from the activity's screen orientation.
 */
package com.syvonix.lib.applet.api.menu

import com.syvonix.lib.applet.main.host.getCurrentPage
import android.content.res.Configuration
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.modules.ext.screenOrientation
import org.json.JSONObject

class MenuButtonApi(private val appHost: AppHost) : SyncApi(appHost.activity) {

    companion object {
        private const val API_GET_MENU_BUTTON_BOUNDING_CLIENT_RECT = "getMenuButtonBoundingClientRect"
    }

    /**
     * Built on the first query and reused afterwards; it measures against the same host as this
     * API.
     */
    private val menuHandler: MenuHandler by lazy { MenuHandler(appHost) }

    override fun apis(): Array<String> = arrayOf(API_GET_MENU_BUTTON_BOUNDING_CLIENT_RECT)

    override fun invoke(event: String, param: JSONObject): String {
        val capsuleView = appHost.getCurrentPage()?.capsuleView
        val buttonContainer = capsuleView?.buttonContainer
        // Without a current page, capsule or button container there is nothing to measure, so a
        // failure result is returned.
        if (buttonContainer == null) {
            return getFailureRes(event, "buttonContainer is null").toString()
        }
        val orientation = appHost.activity.screenOrientation()

        // Any orientation other than portrait, undefined included, goes to the landscape
        // calculation.
        return if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            menuHandler.getPortraitRect(buttonContainer, orientation).toString()
        } else {
            menuHandler.getLandscapeRect(buttonContainer, orientation).toString()
        }
    }

}
