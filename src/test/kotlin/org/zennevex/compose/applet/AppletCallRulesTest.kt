/*
 * Checks two routes a call can take: straight into CustomApi.invoke with a callback, and through
 * an ApiDispatcher built over a test host on a Robolectric activity. A fresh AppletAnswers catches
 * every answer and is read once with poll, so each assertion sees only the answer to the call just
 * made. Each test instance owns one CustomApi and its coroutine scope. tearDown takes the api off
 * FinAppClient's extension manager and cancels the scope. Network and sensor states are set on
 * Robolectric shadows of the system services before the calls that read them.
 */
package org.zennevex.compose.applet

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.interfaces.ICallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSensor
import org.zennevex.compose.AppHost
import org.zennevex.compose.base.CustomApi
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * How the app's handlers answer an applet's call (CustomApi over the runtime's API registry): a
 * registered method answers with its result, a failing handler with code 500, an unknown method
 * with code 404; methods registered after the module are still found by the runtime. The runtime's
 * dispatcher answers a call the app does not handle with its built-in module, lets the app's
 * handler win for a name both answer, and fails a call nobody answers.
 */
@RunWith(RobolectricTestRunner::class)
class AppletCallRulesTest {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others; the scope is
     * cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * JUnit makes a new instance for each test, so the handlers registered on this api belong to
     * one test only.
     */
    private val api = CustomApi(ApplicationProvider.getApplicationContext(), scope)

    @After
    fun tearDown() {
        // The extension manager is reached through FinAppClient rather than through this instance,
        // so the api is taken off it before the next test.
        FinAppClient.extensionApiManager.unregisterApi(api)
        scope.cancel()
        // Each test's Application starts Koin again.
        AppHost.stop()
    }

    /** The answer of one call: "ok" or "fail" with its JSON. */
    private fun call(method: String?, params: JSONObject = JSONObject()): Pair<String, JSONObject?> =
        answer { api.invoke(method, params, it) } ?: throw AssertionError("no answer to $method")

    /**
     * Makes a fresh AppletAnswers, passes it to send as the callback and polls it once; null means
     * no answer came, which call turns into an AssertionError.
     */
    private fun answer(send: (ICallback) -> Unit): Pair<String, JSONObject?>? = AppletAnswers().also(send).poll()

    @Test
    fun aCallIsAnsweredByItsHandlerOrFailsWithItsCode() {
        // A handler returns a pair of success flag and result map; params?.get covers a call made
        // with no params.
        api.registerAppletHandler("echo") { params -> true to mapOf("echo" to params?.get("text")) }
        // This handler reports failure but still returns a map, and the assertions below check
        // that the map's key is missing from the error.
        api.registerAppletHandler("broken") { _ -> false to mapOf("partial" to 1) }

        // Non-ASCII text goes in and must come back unchanged through the JSON round trip.
        val (outcome, result) = call("echo", JSONObject().put("text", "第1题"))
        assertEquals("ok", outcome)
        assertEquals("第1题", result!!.getString("echo"))

        // A failing handler's result is dropped.
        val (failed, error) = call("broken")
        assertEquals("fail", failed)
        // A handler that returns false gets code 500, the same code a throwing handler gets in the
        // next test.
        assertEquals(500, error!!.getInt("code"))
        assertEquals(false, error.has("partial"))

        // An unregistered name and a null method name both get 404.
        assertEquals(404, call("missing").second!!.getInt("code"))
        assertEquals(404, call(null).second!!.getInt("code"))
    }

    @Test
    fun aHandlerThatThrowsAnswersWithCode500() {
        // The throw does not reach the test: call still receives an answer from the callback.
        api.registerAppletHandler("getToken") { _ -> throw IllegalStateException("no session") }
        val (outcome, error) = call("getToken")
        assertEquals("fail", outcome)
        assertEquals(500, error!!.getInt("code"))
    }

    @Test
    fun theRuntimeFindsMethodsRegisteredAfterTheModule() {
        FinAppClient.extensionApiManager.registerApi(api)
        // The api is registered while it has no handlers, so getToken is not found yet.
        assertNull(FinAppClient.extensionApiManager.getApi("getToken"))
        api.registerAppletHandler("getToken") { _ -> true to mapOf("token" to "t") }
        // Once the handler is added, the lookup gives back the registered api object itself.
        assertSame(api, FinAppClient.extensionApiManager.getApi("getToken"))
        // Only getToken is listed, because each test has its own api with only its own handlers.
        assertEquals(setOf("getToken"), FinAppClient.extensionApiManager.getRegisteredApis().keys)
    }

    /**
     * NetworkInfo, its detailed states and ConnectivityManager's type constants are deprecated in
     * the platform, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun network(type: Int, subtype: Int, connected: Boolean) {
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(ConnectivityManager::class.java)
        val state = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        // Sets the active network on the shadow ConnectivityManager; the last two arguments mark
        // it available and say whether it is connected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state, type, subtype, true, connected))
    }

    @Test
    fun theDispatcherAnswersBuiltInCallsAndLetsTheAppsHandlerWin() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dispatcher = ApiDispatcher(appletHost(activity))
        // Kept as a lambda so the same getNetworkType event can be sent again after each change of
        // network.
        val getNetworkType: (ICallback) -> Unit = { dispatcher.invokeAsync(Event("getNetworkType", "{}", "1"), it) }

        network(ConnectivityManager.TYPE_WIFI, 0, connected = true)
        assertEquals("wifi", answer(getNetworkType)!!.second!!.getString("networkType"))
        // Mobile networks are answered by their subtype's generation: LTE gives 4g here and EDGE
        // gives 2g.
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, connected = true)
        assertEquals("4g", answer(getNetworkType)!!.second!!.getString("networkType"))
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, connected = true)
        assertEquals("2g", answer(getNetworkType)!!.second!!.getString("networkType"))
        // A Wi-Fi network that is not connected answers none, so the connection state decides
        // before the type does.
        network(ConnectivityManager.TYPE_WIFI, 0, connected = false)
        assertEquals("none", answer(getNetworkType)!!.second!!.getString("networkType"))

        // The built-in modules are offered to the applet beside the app's handlers.
        FinAppClient.extensionApiManager.registerApi(api)
        api.registerAppletHandler("getToken") { _ -> true to mapOf("token" to "t") }
        // apiNames offers the built-in module names together with the app's getToken.
        assertTrue(dispatcher.apiNames().containsAll(setOf("getNetworkType", "startAccelerometer", "makePhoneCall", "getToken")))
        // A name the app answers too goes to the app's handler.
        api.registerAppletHandler("getNetworkType") { _ -> true to mapOf("networkType" to "app") }
        // The same lambda now gets the app handler's value instead of the built-in one.
        assertEquals("app", answer(getNetworkType)!!.second!!.getString("networkType"))

        // Neither a module nor an app handler answers this name, so the dispatcher fails it with
        // the name followed by :fail not supported.
        val (outcome, result) = answer { dispatcher.invokeAsync(Event("startSoterAuthentication", "{}", "2"), it) }!!
        assertEquals("fail", outcome)
        assertEquals("startSoterAuthentication:fail not supported", result!!.getString("errMsg"))
        // Nothing answers at once unless a module has a synchronous answer.
        assertNull(dispatcher.invokeSync(Event("getNetworkType", "{}")))
    }

    @Test
    fun theAccelerometerReachesTheServiceLayerOnceEnabled() {
        val sensors = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(SensorManager::class.java)
        // A shadow accelerometer is added to the SensorManager before the dispatcher starts the
        // accelerometer, so there is a sensor to listen to.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = appletHost(activity)
        val events = LinkedBlockingQueue<Pair<String, String>>()
        // Events the host sends to the applet's service layer are collected in a queue, and the
        // callback's third argument is ignored.
        host.serviceEventSink = { event, params, _ -> events.add(event to params) }
        val dispatcher = ApiDispatcher(host)

        // startAccelerometer answers ok but does not report readings yet, as the next steps show.
        assertEquals("ok", answer { dispatcher.invokeAsync(Event("startAccelerometer", "{}", "1"), it) }!!.first)
        val reading = SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(9.8f, 0f, -9.8f)).build()
        // Readings are dropped until the applet turns reporting on.
        shadowOf(sensors).sendSensorEventToListeners(reading)
        assertNull(events.poll())
        // A callback that ignores every answer, because only the sensor event that follows
        // matters.
        dispatcher.invokeAsync(Event("enableAccelerometer", "{\"enable\":true}", "2"), object : ICallback {
            override fun onSuccess(result: JSONObject?) {}
            override fun onFail(result: JSONObject?) {}
            override fun onFail() {}
            override fun onCancel() {}
            override fun startActivity(intent: Intent?) {}
            override fun startActivityForResult(intent: Intent?, requestCode: Int) {}
        })
        shadowOf(sensors).sendSensorEventToListeners(reading)
        // poll waits up to five seconds for the event instead of reading the queue at once.
        val (event, params) = events.poll(5, TimeUnit.SECONDS)!!
        assertEquals("onAccelerometerChange", event)
        // In units of g, each axis with its sign turned.
        val xyz = JSONObject(params)
        // A reading of 9.8 on x comes back as -0.98, a tenth of the reading with its sign turned;
        // -9.8 on z gives 0.98, and y is not checked.
        assertEquals(-0.98, xyz.getDouble("x"), 0.001)
        assertEquals(0.98, xyz.getDouble("z"), 0.001)
    }
}
