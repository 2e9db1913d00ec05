/*
 * Runs when the service reports ready. It tracks the event and initializes app config from
 * extraConfig if the config is not yet initialized. It then starts the JS bridge and notifies the
 * service container.
 */
package com.syvonix.lib.applet.main.startup

import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.jsbridge.JSBridgeSender
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.AppletPage

internal class ServiceReadyState(
    host: Host,
    val jsBridge: JSBridgeSender,
    val extraConfig: String?
) : BaseServiceState(host) {

    override fun onCreate2() {
        super.onCreate2()
        onServiceReady()
    }

    private fun onServiceReady() {
        AppletPage.Defaults.trackEvent(
            hostComponents,
            pageEventName = "on_service_ready"
        )

        // Skipped when the runtime's config state is already initialized, so initConfig is not
        // repeated. Otherwise extraConfig serves as the app JSON.
        if (!host.getRuntime().configState().isInitialized()) {
            appConfig.initConfig(
                activity = activity,
                host = host,
                appJson = extraConfig
            )
        }
        // Started before the container is told the service is ready. This pairs with the
        // pauseBridge call in ServiceStartState.
        jsBridge.startBridge()
        serviceContainer.onServiceReady()
    }

}
