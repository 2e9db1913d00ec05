package org.zennevex.compose.applet

import android.Manifest
import android.app.Application
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.syvonix.lib.applet.api.ApiDispatcher
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.zennevex.compose.AppHost

/**
 * The applet's screen calls: setKeepScreenOn keeps the window awake, setScreenBrightness sets the
 * window's brightness (clamped to 0..1) and getScreenBrightness reads it back, and
 * enableUserCaptureScreenListener starts listening for screenshots only when the image permission
 * is held; a refusal is kept by the applet and answered as unauthorized after that.
 */
@RunWith(RobolectricTestRunner::class)
class AppletScreenTest {

    @After
    fun tearDown() {
        AppHost.stop()
    }

    @Test
    fun theAppletKeepsTheScreenOnSetsItsBrightnessAndListensForScreenshots() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dispatcher = ApiDispatcher(appletHost(activity))

        assertEquals("ok", answer(dispatcher, "setKeepScreenOn", JSONObject().put("keepScreenOn", true)).first)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals("ok", answer(dispatcher, "setKeepScreenOn", JSONObject().put("keepScreenOn", false)).first)
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        assertEquals("ok", answer(dispatcher, "setScreenBrightness", JSONObject().put("value", 1.5)).first)
        assertEquals(1f, activity.window.attributes.screenBrightness, 0f)
        assertEquals("ok", answer(dispatcher, "setScreenBrightness", JSONObject().put("value", 0.4)).first)
        val (read, brightness) = answer(dispatcher, "getScreenBrightness")
        assertEquals("ok", read)
        assertEquals(0.4, brightness!!.getDouble("value"), 0.001)

        val images = Manifest.permission.READ_MEDIA_IMAGES
        shadowOf(app).grantPermissions(images)
        assertEquals("ok", answer(dispatcher, "enableUserCaptureScreenListener", JSONObject().put("enable", true)).first)
        assertEquals("ok", answer(dispatcher, "enableUserCaptureScreenListener", JSONObject().put("enable", false)).first)

        // The app's manifest does not ask for the image permission, so it can't be requested.
        shadowOf(app).denyPermissions(images)
        val (forbidden, why) = answer(dispatcher, "enableUserCaptureScreenListener", JSONObject().put("enable", true))
        assertEquals("fail", forbidden)
        assertTrue(why.toString(), why!!.getString("errMsg").contains("auth forbidden"))

        shadowOf(app).grantPermissions(images)
        val (kept, again) = answer(dispatcher, "enableUserCaptureScreenListener", JSONObject().put("enable", true))
        assertEquals("fail", kept)
        assertTrue(again.toString(), again!!.getString("errMsg").contains("unauthorized"))
    }
}
