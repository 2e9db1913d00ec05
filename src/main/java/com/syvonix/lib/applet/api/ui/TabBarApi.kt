/*
 * Applies tab bar changes from page requests to the page currently shown. invoke first checks the
 * shared preconditions: a page exists, the app does not use a custom tab bar, and the page has a
 * tab bar. It then routes each event to a helper that calls the matching AppPageView method. The
 * per-tab helpers go through withTabIndex, which checks the index and sends the success or failure
 * answer itself, so those helpers only make the change.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.page.AppPageView
import org.json.JSONObject

internal class TabBarApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(
            "setTabBarBadge",
            "removeTabBarBadge",
            "showTabBarRedDot",
            "hideTabBarRedDot",
            "showTabBar",
            "hideTabBar",
            "setTabBarStyle",
            "setTabBarItem"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        val page = host.getCurrentPage()
        if (page == null) {
            fail(callback, "not TabBar page")
            return
        }
        val pageView = page as AppPageView
        // Custom tab bars are checked before hasTabBar, so they always get the "custom TabBar"
        // message.
        if (pageView.appConfig.isCustomTabBar) {
            fail(callback, "custom TabBar")
            return
        }
        if (!pageView.hasTabBar()) {
            fail(callback, "not TabBar page")
            return
        }

        when (event) {
            "showTabBarRedDot" -> {
                setTabBarRedDot(pageView, param, callback, true)
            }
            "setTabBarBadge" -> {
                setTabBarBadge(pageView, param, callback)
            }
            "setTabBarStyle" -> {
                setTabBarStyle(pageView, param, callback)
            }
            "removeTabBarBadge" -> {
                removeTabBarBadge(pageView, param, callback)
            }
            "hideTabBarRedDot" -> {
                setTabBarRedDot(pageView, param, callback, false)
            }
            "setTabBarItem" -> {
                setTabBarItem(pageView, param, callback)
            }
            "hideTabBar" -> {
                setTabBarVisible(pageView, param, callback, false)
            }
            "showTabBar" -> {
                setTabBarVisible(pageView, param, callback, true)
            }
        }
    }

    fun setTabBarVisible(pageView: com.syvonix.lib.applet.page.AppPageView, param: JSONObject, callback: ICallback, value: Boolean) {
        // A missing animation key reads as false, so by default the change is applied without
        // animation.
        pageView.setTabBarVisible(value, param.optBoolean("animation"))
        callback.onSuccess(null)
        return
    }

    fun setTabBarItem(pageView: com.syvonix.lib.applet.page.AppPageView, param: JSONObject, callback: ICallback) {
        withTabIndex(param, callback) {
            // has() keeps text null when the key is absent, while an explicit value, even an empty
            // one, is passed on. The icon paths become empty strings when missing.
            val text = if (param.has("text")) param.optString("text") else null
            val iconPath = param.optString("iconPath")
            val selectedIconPath = param.optString("selectedIconPath")
            pageView.setTabBarItem(this, text, iconPath, selectedIconPath)
        }
    }

    fun setTabBarStyle(pageView: com.syvonix.lib.applet.page.AppPageView, param: JSONObject, callback: ICallback) {
        // Each missing style key is passed on as an empty string.
        val color = param.optString("color")
        val selectedColor = param.optString("selectedColor")
        val backgroundColor = param.optString("backgroundColor")
        val borderStyle = param.optString("borderStyle")
        pageView.setTabBarStyle(color, selectedColor, backgroundColor, borderStyle)
        callback.onSuccess(null)
        return
    }

    fun removeTabBarBadge(pageView: com.syvonix.lib.applet.page.AppPageView, param: JSONObject, callback: ICallback) {
        withTabIndex(param, callback) {
            // Removing a badge calls the same view method as setTabBarBadge, with null in place of
            // the text.
            pageView.setTabBarBadge(this, null)
        }
    }

    fun setTabBarBadge(pageView: com.syvonix.lib.applet.page.AppPageView, param: JSONObject, callback: ICallback) {
        withTabIndex(param, callback) {
            val text = param.optString("text")
            pageView.setTabBarBadge(this, text)
        }
    }

    fun setTabBarRedDot(pageView: com.syvonix.lib.applet.page.AppPageView, param: JSONObject, callback: ICallback, value: Boolean) {
        withTabIndex(param, callback) {
            pageView.setTabBarRedDotVisible(this, value)
        }
    }

    /**
     * Runs func with the index as its receiver and answers success afterwards. A missing or
     * negative index fails without running func. For example, index 2 runs func on 2 and then
     * calls onSuccess, while index -1 only calls onFail. Only the lower bound is checked here.
     */
    fun withTabIndex(param: JSONObject, callback: ICallback, func: Int.() -> Unit) {
        if (param.has("index")) {
            // getInt also accepts a numeric string such as "3", and it throws a JSONException for
            // a value it cannot turn into a number.
            val index = param.getInt("index")
            if (index < 0) {
                callback.onFail()
                return
            }

            func.invoke(index)

            callback.onSuccess(null)
            return
        }

        callback.onFail()
    }
}
