/*
 * Starts the app host and initializes the delegate with the application, then launches the
 * applet's home activity with an applet id extra. It adds a fresh CanvasView to the activity's
 * content frame and checks that giving the canvas style a width of "200px" becomes the view's
 * layout width. The host and the init come before the activity is built. The width is read only
 * after the main looper has run what is pending.
 */
package org.zennevex.compose.applet

import android.app.Application
import android.content.Intent
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.syvonix.lib.applet.canvas2.CanvasView
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.dpToPixels
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.zennevex.compose.AppHost
import org.zennevex.compose.base.FinoAppDelegate

/**
 * A game applet's canvas (the runtime's CanvasView in the applet's activity): when the game sets
 * the canvas style's width, the canvas view takes that width.
 */
@RunWith(RobolectricTestRunner::class)
class AppletGameCanvasTest {

    /**
     * JUnit runs this after each test, even a failing one, so the next test never finds a host
     * still running.
     */
    @After
    fun tearDown() {
        AppHost.stop()
    }

    @Test
    fun theCanvasTakesTheWidthItsStyleIsGiven() {
        AppHost.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        FinoAppDelegate().init(app)
        val start = Intent(app, FinAppHomeActivity::class.java)
            .putExtra(FinAppHomeActivity.EXTRA_APP_ID, "APPLET_ID_PLACEHOLDER")
        val applet = Robolectric.buildActivity(FinAppHomeActivity::class.java, start).setup()
        val canvas = CanvasView(applet.get())
        applet.get().findViewById<ViewGroup>(android.R.id.content)
            .addView(canvas, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // The expected width is not the raw 200 but 200 passed through dpToPixels with the
        // activity as context.
        canvas.getStyle().width = "200px"
        ShadowLooper.idleMainLooper()
        assertEquals(dpToPixels(200, applet.get()), canvas.layoutParams.width)
        // Takes the activity through pause, stop and destroy so it ends with the test; this line
        // is reached only if the assertion passed.
        applet.pause().stop().destroy()
    }
}
