/*
 * Builds the global values the applet's JavaScript expects, in two forms: a script string injected
 * into an HTML page, or properties set directly on a J2V8 runtime. Both forms take the start page
 * and query from buildLaunchOptions, connectivity from NetworkStatus, and the canvas flag from
 * CanvasSupport. buildHostInfo and buildAppInfo supply the user and app JSON for the V8 path.
 * buildInjectScript puts the window script in a script tag right after the page's head tag, and
 * buildH5Script yields a shorter javascript: string for web pages.
 */
package com.syvonix.lib.applet.service

import com.syvonix.lib.applet.api.menu.MenuHandler
import com.syvonix.lib.applet.main.host.getCurrentPage
import android.content.Context
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.canvas.support.CanvasSupport
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.debug.AppDebugChecker
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.modules.common.NetworkStatus
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.ifNullOrBlank
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

internal object WindowScriptInjector {

    @JvmStatic
    fun buildInjectScript(
            context: Context,
            html: String,
            useNativeLiveComponent: Boolean,
            tongceng: String?,
            pageCountLimit: Int,
            debugEnabled: Boolean,
            startParams: FinAppInfo.StartParams?,
            appConfig: AppConfig,
            menuButtonRect: JSONObject?,
            extUserInfo: JSONObject?,
            accountInfo: JSONObject?
    ): String {

        val windowScript = buildWindowScript(
                context,
                useNativeLiveComponent,
                tongceng,
                pageCountLimit,
                debugEnabled,
                startParams,
                appConfig,
                menuButtonRect,
                extUserInfo,
                accountInfo
        )

        val script = "<script>$windowScript</script>"

        // Only the first literal "<head>" is replaced. A head tag with attributes or other casing
        // is not matched, and the HTML comes back unchanged.
        return html.replaceFirst("<head>", "<head>\n  $script")
    }

    @JvmStatic
    fun buildWindowScript(
            context: Context,
            useNativeLiveComponent: Boolean,
            tongceng: String?,
            pageCountLimit: Int,
            debugEnabled: Boolean,
            startParams: FinAppInfo.StartParams?,
            appConfig: AppConfig,
            menuButtonRect: JSONObject?,
            extUserInfo: JSONObject?,
            accountInfo: JSONObject?
    ): String {
        val stringBuilder = StringBuilder()
        if (useNativeLiveComponent) {
            stringBuilder.append("window.__fcjs_liveComponetUseNative = true; ")
        }
        if (!tongceng.isNullOrBlank()) {
            // tongceng goes in unquoted as raw JavaScript, so it must already be a valid
            // expression such as true.
            stringBuilder.append("window.isSupportFinclipTongceng = $tongceng; ")
        }
        val networkStatus = NetworkStatus.toStatusJson(NetworkStatus.getNetworkType(context)).toString()
        // Each assignment ends with "; " so the pieces join into one list of statements.
        stringBuilder.append("window.__fcjs_user_data_path =" + "'finfile://usr'; ")
        stringBuilder.append("window.isSupportFinclipWebsocket=" + "'true'; ")
        stringBuilder.append("window.__enableDebug = $debugEnabled; ")
        stringBuilder.append("window.__fcjs_environment = 'miniprogram'; ")
        // The launch options JSON is embedded as an object literal, not a string.
        stringBuilder.append(
                "window._launchOption = ${
                    buildLaunchOptions(
                            startParams,
                            appConfig
                    )
                }; "
        )
        stringBuilder.append("window.__pageCountLimit = $pageCountLimit; ")
        stringBuilder.append("window.__networkStatus = $networkStatus; ")

        // The canvas flag is added only for a live FinAppHomeActivity. It is written as the quoted
        // string 'true' or 'false', while injectIntoV8 sets a boolean.
        if (context is FinAppHomeActivity && !context.isDestroyed) {
            stringBuilder.append(
                    "window.isNewCanvasSupported = '${CanvasSupport.obtain(context).isNewCanvasSupported()}';"
            )
        }

        menuButtonRect?.let {
            // JSONObject.toString() makes the rect an object literal; this global is assigned by
            // bare name, without window.
            stringBuilder.append("__fcjs_menuButtonBoundingClientRect = $it; ")
        }

        extUserInfo?.let {
            stringBuilder.append("window.__ext_user_info = $it; ")
        }

        accountInfo?.let {
            stringBuilder.append("window.__accountInfo = $it; ")
        }

        return stringBuilder.toString().apply {
            FLog.d("InjectJSToWindow", "script:$this")
        }
    }

    @JvmStatic
    fun buildLaunchOptions(
            startParams: FinAppInfo.StartParams?,
            appConfig: AppConfig
    ): String {
        val json = JSONObject()

        // For example, pageURL "pages/index.html" with launchParams "a=1&b=2" gives
        // {"path":"pages/index","query":{"a":"1","b":"2"}}. A null startParams gives only the root
        // path with ".html" removed.
        if (startParams == null) {
            json.put("path", appConfig.rootPath.removeSuffix(".html"))
        } else {
            json.put(
                    "path",
                    startParams.pageURL.ifNullOrBlank {
                        appConfig.rootPath
                    }.removeSuffix(".html")
            )
            startParams.launchParams
                    ?.takeIf {
                        it.isNotBlank()
                    }?.split("&".toRegex())?.let { queries ->
                        val launchQuery = JSONObject()
                        for (param in queries) {
                            val index = param.indexOf("=")
                            // Pairs with no "=" or with an empty key (index 0) are skipped. The
                            // value is the text between the first and the second "=".
                            if (index > 0) {
                                val keyValue = param.split("=".toRegex())
                                // Values stay strings, and a repeated key keeps its last value.
                                launchQuery.put(keyValue[0], keyValue[1])
                            }
                        }
                        json.put("query", launchQuery)
                    }
            startParams.referrerInfo?.let {
                json.put("referrerInfo", it)
            }
        }

        return json.toString()
    }

    @JvmStatic
    fun buildH5Script(isExternal: Boolean, pageCountLimit: Int?): String {
        val stringBuilder = StringBuilder()
        // Each statement carries its own javascript: prefix. Inside the script, the later prefixes
        // parse as JavaScript labels, so the whole string still runs as one script.
        stringBuilder.append("javascript:window.__fcjs_environment = 'miniprogram'; ")
        // A stub bridge with an empty subscribeHandler is defined only when the page has none, so
        // an existing bridge is kept.
        stringBuilder.append(
                "javascript:if(!window.FinChatJSBridge) {" +
                        " window.FinChatJSBridge = {subscribeHandler: function() {}}" +
                        "}; "
        )
        if (isExternal) {
            stringBuilder.append("javascript:window.__fcjs_user_data_path = 'finfile://usr'; ")
            // pageCountLimit is interpolated as is, so a null value yields the literal null.
            stringBuilder.append("javascript:window.__pageCountLimit = $pageCountLimit; ")
        }

        return stringBuilder.toString().apply {
            FLog.d("InjectJSToWindow", "script(${if (isExternal) "external " else ""}h5):$this")
        }
    }

    @JvmStatic
    fun buildHostInfo(host: Host): JSONObject {
        val json = JSONObject()
        val userId = host.finAppConfig.userId
        val phone = host.finAppConfig.phone
        val apiServer = host.getStoreConfig().apiServer
        val channel = host.finAppConfig.channel

        json.put("apiServer", apiServer)
        json.put("appId", host.appId)
        if (userId.isNotNullOrEmpty()) {
            json.put("userId", userId)
        }
        if (phone.isNotNullOrEmpty()) {
            json.put("phone", phone)
        }
        // channel falls back to the host app's package name, so the JSON always has apiServer,
        // appId and channel, while userId and phone appear only when non-empty.
        if (channel.isNotNullOrEmpty()) {
            json.put("channel", channel)
        } else {
            json.put("channel", host.activity.packageName)
        }
        return json
    }

    @JvmStatic
    fun buildAppInfo(info: FinAppInfo): JSONObject {
        val json = JSONObject()
        json.put("appId", info.appId)
        json.put("nickname", info.appTitle)
        json.put("icon", info.appAvatar)
        return json
    }

    @JvmStatic
    fun injectIntoV8(host: Host, v: V8) {
        val activity = host.activity
        // Sets the same globals as buildWindowScript directly on the V8 global object. Here the
        // launch options, network status and info JSON go in as strings, not objects.
        v.add("__fcjs_user_data_path", "finfile://usr")
        v.add("isSupportFinclipWebsocket", "true")
        v.add("__pageCountLimit", host.finAppConfig.pageCountLimit)
        v.add("__enableDebug", AppDebugChecker.isDebugEnabled(activity, host.finAppConfig, host.finAppInfo))
        v.add("_launchOption", buildLaunchOptions(
                host.getRuntime().startParams,
                host.appConfig
        ))
        v.add("__networkStatus",
                NetworkStatus.toStatusJson(NetworkStatus.getNetworkType(activity)).toString())
        // Unlike the window script, this checks only that the activity is not destroyed, not its
        // type.
        if (!activity.isDestroyed) {
            v.add("isNewCanvasSupported", CanvasSupport.obtain(activity).isNewCanvasSupported())
        }
        if (host is AppHost) {
            // The rect is added only for an AppHost whose current page has a capsule button
            // container.
            host.getCurrentPage()?.capsuleView?.buttonContainer?.let { MenuHandler(host).getMenuButtonRect(it) }?.let {
                v.add("__fcjs_menuButtonBoundingClientRect", it.toString())
            }
        }
        // Here the user and account info always come from the host and the app info, whereas
        // buildWindowScript takes them from its caller.
        v.add("__ext_user_info", buildHostInfo(host).toString())
        v.add("__accountInfo", buildAppInfo(host.finAppInfo).toString())
    }
}
