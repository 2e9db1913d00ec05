package com.syvonix.lib.applet.sdk.api

import android.app.Activity
import com.syvonix.lib.applet.main.host.Host

/** The host app's own handling of the capsule's more button (FinAppProcessClient.setCapsuleHandler). */
interface CapsuleHandler {
    fun onMoreButtonClick(activity: Activity, appId: String, handler: MoreButtonClickHandler)

    /** Given with a click: the applet whose capsule was clicked. */
    class MoreButtonClickHandler(val host: Host)
}
