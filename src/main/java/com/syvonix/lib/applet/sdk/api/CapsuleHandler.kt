package com.syvonix.lib.applet.sdk.api

import android.app.Activity
import android.graphics.Bitmap
import com.syvonix.lib.applet.main.host.Host

/** The host app's own handling of the capsule's more button (FinAppProcessClient.setCapsuleHandler). */
interface CapsuleHandler {
    fun onMoreButtonClick(activity: Activity, appId: String, handler: MoreButtonClickHandler)

    /** The more-menu item [menuId] the host app registered was clicked on [path] ([appInfo]: the applet, as JSON; [bitmap]: its icon). */
    fun onRegisteredMoreMenuItemClicked(activity: Activity, appId: String, path: String, menuId: String, appInfo: String, bitmap: Bitmap?, callback: IAppletHandler.IAppletCallback)

    /** Given with a click: the applet whose capsule was clicked. */
    class MoreButtonClickHandler(val host: Host)
}
