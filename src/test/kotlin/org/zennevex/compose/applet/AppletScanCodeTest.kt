/*
 * Sends scanCode through an ApiDispatcher with the camera permission granted and confirms the
 * runtime's dialog. It captures the scanner intent the callback is asked to start, then feeds the
 * dispatcher a scan result as if the scanner had returned. The ICallback forwards everything to
 * AppletAnswers except startActivityForResult, which only records the intent. The answer is read
 * from AppletAnswers once one has arrived.
 */
package org.zennevex.compose.applet

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.barcode.CaptureActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.zennevex.compose.AppHost
import org.zennevex.compose.awaitValue

/**
 * An applet's scanCode: once the user allows the camera, the runtime's scanner opens (without the
 * gallery when the applet asks for the camera only), and a scanned link the store resolves to this
 * same applet is answered with its text, its type and a page path.
 */
@RunWith(RobolectricTestRunner::class)
class AppletScanCodeTest {
    /**
     * The host starts in the constructor, before any test body; JUnit builds a new instance for
     * each test, so each test starts its own host.
     */
    init {
        AppHost.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theAppletScansALinkToItself() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dispatcher = ApiDispatcher(appletHost(activity))
        // Grants the camera at the platform level; the runtime still asks through its own dialog,
        // which is confirmed below.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val answers = AppletAnswers()
        var scanner: Intent? = null
        // The Event carries the API name, its JSON parameters and the callback id "1";
        // onlyFromCamera true is checked again on the captured intent.
        dispatcher.invokeAsync(Event("scanCode", JSONObject().put("onlyFromCamera", true).toString(), "1"), object : ICallback by answers {
            override fun startActivityForResult(intent: Intent?, requestCode: Int) {
                scanner = intent
            }
        })
        // Runs pending main-thread work so the dialog exists before it is fetched; the second idle
        // lets the click reach startActivityForResult.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The captured intent must target CaptureActivity; the !! fails the test if
        // startActivityForResult was never called.
        assertEquals(CaptureActivity::class.java.name, scanner!!.component!!.className)
        assertTrue(scanner!!.getBooleanExtra("onlyFromCamera", false))

        val link = "https://applets.example/applet/APPLET_ID_PLACEHOLDER"
        // The result intent carries the link under "result" and its format under "scanType", the
        // same keys the answer is checked for.
        dispatcher.onActivityResult(32, Activity.RESULT_OK, Intent().putExtra("result", link).putExtra("scanType", "QR_CODE"))
        // Waits until answers is non-empty, then takes the answer tagged scanCode as an outcome
        // and a JSON result.
        val (outcome, result) = awaitValue { if (answers.isEmpty()) null else answers.next("scanCode") }
        assertEquals("ok", outcome)
        assertEquals(link, result!!.getString("result"))
        assertEquals("QR_CODE", result.getString("scanType"))
        // The link ends at the applet id with no page after it, and the answer's path is the empty
        // string.
        assertEquals("", result.getString("path"))
    }
}
