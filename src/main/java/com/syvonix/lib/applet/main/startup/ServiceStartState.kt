/*
 * Prepares the runtime when the service starts. It initializes app config from appJson, applies
 * the screenshot flag, runs setup and the theme check, and pauses the JS bridge. After that, an
 * optional app JSON handler named by class in finAppConfig is created through reflection and given
 * the app JSON.
 */
package com.syvonix.lib.applet.main.startup

import android.view.WindowManager
import com.syvonix.lib.applet.jsbridge.JSBridgeSender
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.AppletPage
import com.syvonix.lib.applet.sdk.api.IAppJsonHandler
import com.syvonix.lib.applet.utils.AppletSetupHelper
import com.syvonix.lib.applet.utils.ThemeModeUtil

internal class ServiceStartState(
    host: Host,
    val jsBridge: JSBridgeSender,
    val appJson: String?
) : BaseServiceState(host) {

    override fun onCreate2() {
        super.onCreate2()
        initService()
        // The handler class needs a public no-argument constructor and must implement
        // IAppJsonHandler. Any exception here is printed and swallowed, so startup continues. The
        // handler is created even when appJson is empty but is called only when it is not.
        try {
            val handlerClass = finAppConfig.appJsonHandlerClass
            if (handlerClass != null) {
                val handler =
                    Class.forName(handlerClass).newInstance() as IAppJsonHandler
                if (!appJson.isNullOrEmpty()) {
                    handler.onAppJsonInit(finAppInfo, appJson)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateSecureFlag() {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings, so it is set only
        // when screenshots are not enabled.
        if (appConfig.enableScreenShot) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun initService() {
        AppletPage.Defaults.trackEvent(
            hostComponents,
            pageEventName = "on_service_start"
        )

        // Runs before updateSecureFlag and the setup call, which both read appConfig afterwards.
        appConfig.initConfig(
            activity = activity,
            host = host,
            appJson = appJson
        )

        updateSecureFlag()

        AppletSetupHelper.setup(
            host,
            activity,
            finAppInfo,
            finAppConfig,
            appConfig
        )

        ThemeModeUtil.checkSystemThemeModeChange(activity, serviceContainer, appConfig)

        // Paused here; ServiceReadyState calls startBridge once the service is ready.
        jsBridge.pauseBridge()
    }

}
