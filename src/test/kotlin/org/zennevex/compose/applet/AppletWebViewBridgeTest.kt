package org.zennevex.compose.applet

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.webview.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.zennevex.compose.AppHost
import org.zennevex.compose.base.FinoAppDelegate

/**
 * The runtime's web views deliver events to the scripts loaded in them: an event for the page runs
 * FinChatJSBridge.subscribeHandler in the engine (with the target view id when given), an event for
 * the service runs ServiceJSBridge.subscribeHandler, and nothing runs once the view is destroyed.
 */
@RunWith(RobolectricTestRunner::class)
class AppletWebViewBridgeTest {

    @After
    fun tearDown() {
        AppHost.stop()
    }

    @Test
    fun eventsReachThePageAndServiceBridgesUntilTheViewIsDestroyed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FinoAppDelegate().init(activity)
        val config = FinAppClient.finAppConfig
        val view = object : WebView(activity, config, null) {}
        assertFalse(view.isTbsWebView())
        val engine = shadowOf(view.getWebView() as android.webkit.WebView)

        view.sendToPageJSBridge("onAppRoute", "{\"path\":\"pages/index\"}", 3, null)
        assertEquals("javascript:FinChatJSBridge.subscribeHandler('onAppRoute',{\"path\":\"pages/index\"},3)", engine.lastEvaluatedJavascript)

        view.sendToServiceJSBridge("onNetworkStatusChange", "{\"isConnected\":true}", null, null)
        assertEquals("javascript:ServiceJSBridge.subscribeHandler('onNetworkStatusChange',{\"isConnected\":true})", engine.lastEvaluatedJavascript)

        view.setDestroyed(true)
        view.sendToPageJSBridge("onAppRoute", "{}", 4, null)
        assertEquals("javascript:ServiceJSBridge.subscribeHandler('onNetworkStatusChange',{\"isConnected\":true})", engine.lastEvaluatedJavascript)
    }
}
