/*
 * Lets applet code show or hide the share menu of the current page. Each event builds a list of
 * requested menu names, keeping only shareAppMessage and shareTimeline from the optional menus
 * array. It then sets the page's forward-menu flag through setShowForwardMenuByAppletApi and
 * reports success. Both names act on that one flag, so they cannot be switched apart.
 */
package com.syvonix.lib.applet.api.sharemenu

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.modules.ext.isEmptyJsonObject

import org.json.JSONObject

class ShareMenuApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<out String> {
        return arrayOf(
            "showShareMenu",
            "hideShareMenu"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Other events are ignored without calling the callback.
        when (event) {
            "showShareMenu" -> showShareMenu(param, callback)
            "hideShareMenu" -> hideShareMenu(param, callback)
            else -> {
            }
        }
    }

    private fun showShareMenu(param: JSONObject, callback: ICallback): Unit {
        val menuNames = arrayListOf(
            "shareAppMessage"
        )
        // A non-empty menus array replaces the default list even if none of its names is known;
        // with menus ["foo"] the list ends empty and the menu stays unchanged.
        if (!isEmptyJsonObject(param)) {
            param.optJSONArray("menus")?.let { jsonArr ->
                val len = jsonArr.length()
                if (len > 0) {
                    menuNames.clear()
                    for (i in 0 until len) {
                        when (val name = jsonArr.optString(i)) {
                            "shareAppMessage",
                            "shareTimeline" -> {
                                menuNames.add(name)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
        if (menuNames.contains("shareAppMessage")
            || menuNames.contains("shareTimeline")
        ) {
            // With no current page or pageCore nothing changes, but success is still reported.
            host.getCurrentPage()?.pageCore?.setShowForwardMenuByAppletApi(true)
        }
        callback.onSuccess(null)
    }

    private fun hideShareMenu(param: JSONObject, callback: ICallback): Unit {
        val menuNames = arrayListOf(
            "shareAppMessage",
            "shareTimeline"
        )
        if (!isEmptyJsonObject(param)) {
            param.optJSONArray("menus")?.let { jsonArr ->
                val len = jsonArr.length()
                if (len > 0) {
                    menuNames.clear()
                    for (i in 0 until len) {
                        when (val name = jsonArr.optString(i)) {
                            "shareAppMessage",
                            "shareTimeline" -> {
                                menuNames.add(name)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
        // An empty result, such as from menus ["foo"], falls back to hiding both menus, unlike
        // showShareMenu.
        if (!menuNames.contains("shareAppMessage")
            && !menuNames.contains("shareTimeline")
        ) {
            menuNames.add("shareAppMessage")
            menuNames.add("shareTimeline")
        }
        // Only shareAppMessage turns the flag off, so menus ["shareTimeline"] succeeds without
        // hiding anything.
        if (menuNames.contains("shareAppMessage")) {
            host.getCurrentPage()?.pageCore?.setShowForwardMenuByAppletApi(false)
        }
        callback.onSuccess(null)
    }

}
