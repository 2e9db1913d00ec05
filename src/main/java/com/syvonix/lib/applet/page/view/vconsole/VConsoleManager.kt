/*
 * Runs a floating debug console for a host: a VConsoleView holding a toggle button and a WebView
 * that is created lazily and loads console.js from the framework directory. Tapping the button
 * calls show(). On first use, show() creates the WebView, attaches the bridge and loads the script
 * page; on later uses it only reveals the WebView and sends a "show" event. The host forwards page
 * events through handleEvent. The first "custom_event_initLogs" event seen there triggers the show
 * event. The bridge sends the console's publish calls back to the host service, and updateLayout
 * works out top and bottom insets from the tab bar, navigation style, status bar and orientation.
 */
package com.syvonix.lib.applet.page.view.vconsole

import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.debug.AppDebugChecker
import com.syvonix.lib.applet.jsbridge.JSBridgeAdapter
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.modules.ext.JsonUtils2
import com.syvonix.lib.applet.modules.ext.getStatusBarHeightInPixel
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.AppPageView
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.AppFileUtils
import org.json.JSONObject
import java.io.File

class VConsoleManager(private val host: Host) {

    /**
     * The console starts GONE until showConsole. Component hosts get a zero bottom margin for the
     * button.
     */
    private val consoleView = VConsoleView(host).apply {
        visibility = View.GONE
        if (host.isComponent()) {
            vConsoleBtnMarginBottom = 0
        }
        vConsoleBtn.setOnClickListener {
            show()
        }
    }

    private val activity = host.activity

    /**
     * The navigation bar height is read only once, on first access, so later changes to it are not
     * seen. It becomes 0 when the host is not an AppHost or has no current page or navigation bar.
     */
    private val navigationBarHeightLazy = lazy {
        val navigationBarHeight = (host as? AppHost)?.run { getCurrentPage()?.navigationBar?.height }
        navigationBarHeight ?: 0
    }

    /**
     * The values "default" and "custom" pick their own branch in updateLayout; any other value
     * takes the else branch.
     */
    private var navigationStyle = "default"

    private val bridge = object : JSBridgeAdapter() {
        override fun getBridgeTag(): String = TAG

        override fun invokeAsync(service: String?, jsonParams: String?, callbackId: String) {
            if (service == "hideVConsole") {
                hide()
            }
        }

        // A null or "undefined" payload becomes "{}". Events are tagged with the console WebView's
        // view id and are dropped while that WebView does not exist.
        override fun publish(eventName: String?, jsonParams: String?, viewIds: String?) {
            val eventParams = if (jsonParams == null || jsonParams == "undefined") {
                "{}"
            } else {
                jsonParams
            }
            consoleView.vConsoleWebView?.let {
                host.sendToServiceJSBridge(eventName, eventParams, it.getViewId())
            }
        }
    }

    private val navigationBarHeight2 get() = navigationBarHeightLazy.value

    /**
     * Only showConsole sets this flag. restoreVisibility reads it, and setNavigationStyle passes
     * it to updateLayout as the animation flag.
     */
    private var visible = false

    fun show() {
        FLog.i(TAG, "show")
        consoleView.vConsoleBtn.visibility = View.GONE
        // A null WebView means this is the first opening. The page is loaded here, and the show
        // event for it is sent later from handleEvent when "custom_event_initLogs" arrives.
        consoleView.vConsoleWebView.let {
            if (it == null) {
                consoleView.createWebView().setJSBridge(host, bridge)
                loadConsoleJs()
            } else {
                sendShowEvent()
            }
        }
    }

    private fun sendShowEvent() {
        consoleView.vConsoleWebView?.visibility = View.VISIBLE
        dispatchToConsole("onVConsoleEvent", JSONObject().apply {
            put("method", "show")
        }.toString())
    }

    fun setNavigationStyle(navigationStyle: String) {
        this.navigationStyle = navigationStyle
        updateLayout(activity.screenOrientation(), visible)
    }

    /**
     * Game hosts get zero insets straight away. Otherwise the work is posted to the current page
     * so tab bar sizes are read after layout; if there is no current page, nothing is updated.
     */
    private fun updateLayout(orientation: Int, animated: Boolean) {
        if (host.finAppInfo.isGame) {
            consoleView.updateKeyboardState(0, 0, true)
            return
        }
        host.getCurrentPage()?.let { pageView ->
            pageView.post {
                if (host.isComponent()) {
                    consoleView.updateKeyboardState(0, 0, animated)
                } else {
                    val tabBarHeight = if (pageView is AppPageView) {
                        pageView.realTabBarHeight
                    } else {
                        0
                    }
                    val isTopTabBar = pageView is AppPageView && pageView.isTopTabBarShown()

                    // A top tab bar becomes top inset, otherwise the tab bar height is the bottom
                    // inset. Example: with a 100px bottom tab bar, "custom" style, portrait, a
                    // 44px navigation bar and a 24px status bar, the result is top 68 and bottom
                    // 100.
                    var top = if (isTopTabBar) tabBarHeight else 0
                    val bottom = if (isTopTabBar) 0 else tabBarHeight

                    when (navigationStyle) {
                        "default" -> {
                            // only the tab bar is taken into account
                        }
                        "custom" -> {
                            // With a top tab bar, "custom" keeps top at the tab bar height.
                            if (!isTopTabBar) {
                                top = navigationBarHeight2
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    // 竖屏计算statusBar
                                    top += activity.getStatusBarHeightInPixel()
                                }
                            }
                        }
                        else -> {
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                // 竖屏计算statusBar
                                val statusBarHeight = activity.getStatusBarHeightInPixel()
                                if (!isTopTabBar) {
                                    top += statusBarHeight
                                }
                                // In portrait, top is floored at the status bar height. With a
                                // 100px top tab bar and a 24px status bar, top stays 100; with no
                                // tab bar it becomes 24.
                                top = top.coerceAtLeast(statusBarHeight)
                            }
                        }
                    }
                    consoleView.updateKeyboardState(top, bottom, animated)
                }
            }
        }
    }

    fun hideConsole() {
        consoleView.visibility = View.INVISIBLE
    }

    fun showConsole() {
        visible = true
        consoleView.visibility = View.VISIBLE
        updateLayout(activity.screenOrientation(), true)
    }

    fun hide() {
        FLog.i(TAG, "hide")
        consoleView.vConsoleBtn.visibility = View.VISIBLE
        consoleView.vConsoleWebView?.visibility = View.GONE
    }

    private fun loadConsoleJs() {
        FLog.d(TAG, "loadConsoleJs")
        // The base URL is the framework directory, so the relative src "console.js" in the page
        // loads from there.
        val baseUrl = "file://${getConsoleDir(activity, host.finAppInfo)}"
        consoleView.vConsoleWebView?.loadDataWithBaseURL(
            baseUrl,
            "<!DOCTYPE html><html><head><meta name=\"content-type\" content=\"text/html; charset=utf-8\">" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, viewport-fit=cover\">" +
                    "<script charset=\"utf-8\" src=\"console.js\" type=\"text/javascript\"></script></head><body></body></html>",
            "text/html",
            "utf-8",
            null
        )
    }

    private fun dispatchToConsole(eventName: String?, eventParams: String?) {
        consoleView.vConsoleWebView?.sendToPageJSBridge(eventName, eventParams, null, null)
    }

    fun onOrientationChanged(orientation: Int) {
        updateLayout(orientation, false)
        consoleView.updateButtonPosition()
    }

    val view: View
        get() = consoleView

    private var initLogsSent = false

    /**
     * Returns false when the WebView does not exist or its id is not in viewIds. It returns true
     * only when the console is the sole target; if other ids are listed too, it still forwards the
     * event but returns false.
     */
    fun handleEvent(event: String?, params: String?, viewIds: String?): Boolean {

        consoleView.vConsoleWebView?.let {
            val vIds = JsonUtils2.parseIntArray(viewIds)
            if (!vIds.contains(it.getViewId())) {
                return false
            }
            dispatchToConsole(event, params)
            // initLogsSent makes this trigger fire once for each manager.
            if (event == "custom_event_initLogs" && !initLogsSent) {
                initLogsSent = true
                sendShowEvent()
            }
            if (vIds.size == 1) {
                return true
            }
        }
        return false
    }

    /**
     * This undoes hideConsole's INVISIBLE, but only if showConsole has been called before.
     */
    fun restoreVisibility() {
        if (visible) {
            consoleView.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "VConsoleManager"

        /**
         * The script counts as present if it is in the framework directory or if AppFileUtils
         * finds "/script/console.js" for the app.
         */
        fun hasConsoleScript(context: Context, info: FinAppInfo): Boolean {
            return "${getConsoleDir(
                context,
                info
            )}console.js".let {
                File(it).exists() || AppFileUtils.hasFile(info, context, "/script/console.js")
            }
        }

        /**
         * Both debug mode and the script must be present for the console to be available.
         */
        fun isConsoleAvailable(context: Context, host: Host): Boolean {
            return AppDebugChecker.isDebugEnabled(context, host.finAppConfig, host.finAppInfo) &&
                    hasConsoleScript(context, host.finAppInfo)
        }

        /**
         * The trailing separator lets callers append file names directly, as hasConsoleScript does
         * with "console.js".
         */
        fun getConsoleDir(context: Context, info: FinAppInfo): String =
            "${
                ActivityUtils.getFrameworkDir(
                    context,
                    info.finStoreConfig?.storeName,
                    info.frameworkVersion
                ).absolutePath
            }${File.separator}"
    }
}
