/*
 * Each test drives a dispatcher over a test host, then reads what the call did from Robolectric
 * shadows: the vibrator's last duration, and the next activity started. The VIBRATE permission is
 * denied and then granted on the shadow Application between calls. The restart tests start the
 * activity with an Intent carrying the applet id, and the Intent the restart opens must carry that
 * id too. The last test starts AppHost and the app's FinoAppDelegate before building a real
 * FinAppHomeActivity.
 */
package org.zennevex.compose.applet

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Vibrator
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.main.FinAppHomeActivity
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
import org.zennevex.compose.awaitValue
import org.zennevex.compose.base.FinoAppDelegate

/**
 * The runtime's built-in device calls an applet makes through its dispatcher: vibrateShort and
 * vibrateLong run the phone's vibrator for 150 and 400 ms (refused without the VIBRATE
 * permission), sendSms opens the SMS composer with the applet's number and text, and
 * restartMiniProgram opens the applet again at the page it names, with that page's query.
 */
@RunWith(RobolectricTestRunner::class)
class AppletDeviceCallsTest {

    @After
    fun tearDown() {
        AppHost.stop()
    }

    @Test
    fun theAppletVibratesThePhoneAndOpensTheSmsComposer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dispatcher = ApiDispatcher(appletHost(activity))
        val vibrator = shadowOf(activity.getSystemService(Vibrator::class.java))

        // The permission is denied first, so the refusal is seen before any vibration sets the
        // vibrator's duration.
        shadowOf(app).denyPermissions(Manifest.permission.VIBRATE)
        val (refused, error) = answer(dispatcher, "vibrateShort")
        assertEquals("fail", refused)
        assertTrue(error.toString(), error!!.getString("errMsg").contains("unauthorized"))

        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE)
        // The type heavy still gives the short duration of 150 ms.
        assertEquals("ok", answer(dispatcher, "vibrateShort", JSONObject().put("type", "heavy")).first)
        assertEquals(150L, vibrator.milliseconds)
        assertEquals("ok", answer(dispatcher, "vibrateLong").first)
        // milliseconds holds the most recent vibration, now 400.
        assertEquals(400L, vibrator.milliseconds)

        assertEquals("ok", answer(dispatcher, "sendSms", JSONObject().put("phoneNumber", "10086").put("content", "题库反馈")).first)
        // nextStartedActivity gives the Intent that opened the composer; the number is in its
        // smsto URI and the text in its sms_body extra.
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:10086", sms.dataString)
        assertEquals("题库反馈", sms.getStringExtra("sms_body"))
    }

    @Test
    fun theAppletRestartsAtThePageItNames() {
        // The applet id is given on the starting Intent, and the restarted Intent must carry the
        // same id.
        val start = Intent(ApplicationProvider.getApplicationContext(), FinAppHomeActivity::class.java)
            .putExtra(FinAppHomeActivity.EXTRA_APP_ID, "APPLET_ID_PLACEHOLDER")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java, start).setup().get()
        val dispatcher = ApiDispatcher(appletHost(activity))

        // With no path, restartMiniProgram is refused as an invalid path.
        val (refused, error) = answer(dispatcher, "restartMiniProgram")
        assertEquals("fail", refused)
        assertTrue(error!!.getString("errMsg").contains("invalid path"))

        // The path splits at the question mark: the part before it becomes the start page, and
        // id=3&mode=practice becomes a map of two entries.
        assertEquals("ok", answer(dispatcher, "restartMiniProgram", JSONObject().put("path", "pages/exam/index?id=3&mode=practice")).first)
        // The running activity finishes, and the new Intent names the running activity's own
        // class, here FragmentActivity rather than FinAppHomeActivity.
        assertTrue(activity.isFinishing)
        val again = shadowOf(activity).nextStartedActivity
        assertEquals(FragmentActivity::class.java.name, again.component?.className)
        assertEquals("APPLET_ID_PLACEHOLDER", again.getStringExtra(FinAppHomeActivity.EXTRA_APP_ID))
        assertEquals("pages/exam/index", again.getStringExtra(FinAppHomeActivity.EXTRA_START_PAGE))
        // The query map comes back as a serializable extra, and its type cannot be checked when it
        // is cast back.
        @Suppress("UNCHECKED_CAST")
        val query = again.getSerializableExtra(FinAppHomeActivity.EXTRA_START_PARAMS) as Map<String, String>
        assertEquals(mapOf("id" to "3", "mode" to "practice"), query)
    }

    @Test
    fun theAppletGetsItsStartParameterWholeAndKeepsItOnRestart() {
        // AppHost and the delegate are started here because this test builds a real
        // FinAppHomeActivity rather than a plain one.
        AppHost.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        FinoAppDelegate().init(app)
        val start = Intent(app, FinAppHomeActivity::class.java)
            .putExtra(FinAppHomeActivity.EXTRA_APP_ID, "APPLET_ID_PLACEHOLDER")
            .putExtra(FinAppHomeActivity.EXTRA_START_PARAMS, hashMapOf("title" to "数据结构 & 算法"))
        // The title holds spaces and an ampersand, so it comes back as one parameter only if the
        // launch parameters are encoded.
        val applet = Robolectric.buildActivity(FinAppHomeActivity::class.java, start).setup()
        val launchParams = awaitValue { applet.get().finAppInfo?.startParams?.launchParams }
        // Parsed as a query under /? so that Uri decodes it; the only name must be title, with its
        // whole value.
        val query = Uri.parse("/?$launchParams")
        assertEquals(setOf("title"), query.queryParameterNames)
        assertEquals("数据结构 & 算法", query.getQueryParameter("title"))

        // Restarted at its page with the query it was given, the applet starts again with the same parameter.
        val dispatcher = ApiDispatcher(applet.get().getAppHost())
        // The launch parameters are put back as the query of the path, and they arrive as the same
        // one-entry map.
        assertEquals("ok", answer(dispatcher, "restartMiniProgram", JSONObject().put("path", "pages/index/index?$launchParams")).first)
        val again = shadowOf(applet.get()).nextStartedActivity
        assertEquals(mapOf("title" to "数据结构 & 算法"), again.getSerializableExtra(FinAppHomeActivity.EXTRA_START_PARAMS))
        // The activity is taken down through its lifecycle so it does not outlive the test.
        applet.pause().stop().destroy()
    }
}
