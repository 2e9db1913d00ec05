package org.zennevex.compose.applet

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.interfaces.ICallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.base.CustomApi
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * How the app's handlers answer an applet's call (CustomApi over the runtime's API registry): a
 * registered method answers with its result, a failing handler with code 500, an unknown method
 * with code 404; methods registered after the module are still found by the runtime.
 */
@RunWith(RobolectricTestRunner::class)
class AppletCallRulesTest {
    private val scope = CoroutineScope(SupervisorJob())
    private val api = CustomApi(ApplicationProvider.getApplicationContext(), scope)

    @After
    fun tearDown() {
        FinAppClient.extensionApiManager.unregisterApi(api)
        scope.cancel()
        // Each test's Application starts Koin again.
        AppHost.stop()
    }

    /** The answer of one call: "ok" or "fail" with its JSON. */
    private fun call(method: String?, params: JSONObject = JSONObject()): Pair<String, JSONObject?> {
        val answers = LinkedBlockingQueue<Pair<String, JSONObject?>>()
        api.invoke(method, params, object : ICallback {
            override fun onSuccess(result: JSONObject?) { answers.add("ok" to result) }
            override fun onFail(result: JSONObject?) { answers.add("fail" to result) }
            override fun onFail() { answers.add("fail" to null) }
            override fun onCancel() { answers.add("cancel" to null) }
            override fun startActivity(intent: Intent?) {}
            override fun startActivityForResult(intent: Intent?, requestCode: Int) {}
        })
        return answers.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("no answer to $method")
    }

    @Test
    fun aCallIsAnsweredByItsHandlerOrFailsWithItsCode() {
        api.registerAppletHandler("echo") { params -> true to mapOf("echo" to params?.get("text")) }
        api.registerAppletHandler("broken") { _ -> false to mapOf("partial" to 1) }

        val (outcome, result) = call("echo", JSONObject().put("text", "第1题"))
        assertEquals("ok", outcome)
        assertEquals("第1题", result!!.getString("echo"))

        // A failing handler's result is dropped.
        val (failed, error) = call("broken")
        assertEquals("fail", failed)
        assertEquals(500, error!!.getInt("code"))
        assertEquals(false, error.has("partial"))

        assertEquals(404, call("missing").second!!.getInt("code"))
        assertEquals(404, call(null).second!!.getInt("code"))
    }

    @Test
    fun theRuntimeFindsMethodsRegisteredAfterTheModule() {
        FinAppClient.extensionApiManager.registerApi(api)
        assertNull(FinAppClient.extensionApiManager.getApi("getToken"))
        api.registerAppletHandler("getToken") { _ -> true to mapOf("token" to "t") }
        assertSame(api, FinAppClient.extensionApiManager.getApi("getToken"))
        assertEquals(setOf("getToken"), FinAppClient.extensionApiManager.getRegisteredApis().keys)
    }
}
