package com.syvonix.lib.applet.page.view.moremenu

import android.graphics.Bitmap

/** One-shot handlers of a more-menu item's click (appId, path, menuId, appInfo JSON, icon), by the id a menuButtonList call names. */
object MoreMenuCallbacks {
    @JvmStatic
    val callbacks: MutableMap<String, (String, String, String, String, Bitmap?) -> Unit> = java.util.concurrent.ConcurrentHashMap()
}
