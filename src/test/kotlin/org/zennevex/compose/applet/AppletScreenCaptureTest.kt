/*
 * Sends setVisualEffectOnCapture through the dispatcher and reads the window's FLAG_SECURE bit
 * after each call. The first call comes before enableScreenShot is set on the host's config, so it
 * must fail and leave the flag clear. After that, "hidden" sets the flag, "none" clears it, and an
 * unknown value fails with a different message.
 */
package org.zennevex.compose.applet

import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.model.Event
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost

/**
 * An applet's setVisualEffectOnCapture (the runtime's ScreenShotApi through its dispatcher): refused
 * while the applet may not control capture, then "hidden" keeps its screen out of screenshots
 * (FLAG_SECURE) and "none" allows them again; other values are refused.
 */
@RunWith(RobolectricTestRunner::class)
class AppletScreenCaptureTest {

    @After
    fun tearDown() {
        AppHost.stop()
    }

    /**
     * Uses a fresh AppletAnswers for each call so answers never mix, and passes the effect text to
     * next as its tag.
     */
    private fun answer(dispatcher: ApiDispatcher, effect: String): Pair<String, JSONObject?> {
        val answers = AppletAnswers()
        val params = JSONObject().put("visualEffect", effect).toString()
        dispatcher.invokeAsync(Event("setVisualEffectOnCapture", params, "1"), answers)
        return answers.next(effect)
    }

    @Test
    fun theAppletHidesItsScreenFromCaptureOnlyWhenAllowed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = appletHost(activity)
        val dispatcher = ApiDispatcher(host)
        // A lambda, so the window flags are read anew at each check rather than once.
        val secure = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }

        val (refused, error) = answer(dispatcher, "hidden")
        assertEquals("fail", refused)
        assertTrue(error!!.getString("errMsg").endsWith("invalid request"))
        assertEquals(false, secure())

        // The switch is set on the same host the dispatcher was built with, which lets the
        // following calls through.
        host.appConfig.enableScreenShot = true
        assertEquals("ok", answer(dispatcher, "hidden").first)
        assertEquals(true, secure())
        assertEquals("ok", answer(dispatcher, "none").first)
        assertEquals(false, secure())

        // "blur" is neither of the two accepted values and is refused as invalid data, not as an
        // invalid request.
        val (bad, badError) = answer(dispatcher, "blur")
        assertEquals("fail", bad)
        assertTrue(badError!!.getString("errMsg").endsWith("invalid request data"))
    }
}
