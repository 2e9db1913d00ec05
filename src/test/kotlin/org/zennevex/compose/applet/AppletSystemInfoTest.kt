/*
 * Calls getSystemInfoSync and getSystemInfo on an activity under a 360dp by 640dp xhdpi screen. It
 * checks the reported width, pixel ratio, platform, model and safe area. The sync call returns its
 * answer as a JSON string. The async call answers through AppletAnswers.
 */
package org.zennevex.compose.applet

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.model.Event
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost

/**
 * An applet lays its page out by the phone it runs on (getSystemInfo, getSystemInfoSync): the
 * screen's size in dp, its pixel ratio, the phone's make and the safe area under the status bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppletSystemInfoTest {

    @After
    fun tearDown() {
        AppHost.stop()
    }

    @Test
    fun theAppletReadsTheScreenAndThePhoneItRunsOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dispatcher = ApiDispatcher(appletHost(activity))

        // invokeSync hands the answer back directly as text; the !! fails the test if it is null.
        val sync = JSONObject(dispatcher.invokeSync(Event("getSystemInfoSync", "{}", "1"))!!)
        assertEquals("getSystemInfoSync:ok", sync.getString("errMsg"))
        assertEquals(360, sync.getInt("screenWidth"))
        assertEquals(360, sync.getInt("windowWidth"))
        // xhdpi means a pixel ratio of 2, so the 360dp width is 720 pixels while the sizes are
        // reported in dp.
        assertEquals(2.0, sync.getDouble("pixelRatio"), 0.0)
        assertEquals("android", sync.getString("platform"))
        assertEquals(Build.MODEL, sync.getString("model"))
        val safeArea = sync.getJSONObject("safeArea")
        assertEquals(360, safeArea.getInt("width"))
        // The safe area spans the full width, and its height is the screen height less the status
        // bar; on this 640dp screen that is 640 minus the statusBarHeight reported.
        assertEquals(sync.getInt("screenHeight") - sync.getInt("statusBarHeight"), safeArea.getInt("height"))

        val (state, info) = answer(dispatcher, "getSystemInfo")
        assertEquals("ok", state)
        assertEquals(360, info!!.getInt("screenWidth"))
        // The async answer carries the same width as the sync one, with enableDebug false.
        assertEquals(false, info.getBoolean("enableDebug"))
    }
}
