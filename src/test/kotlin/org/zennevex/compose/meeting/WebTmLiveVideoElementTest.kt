package org.zennevex.compose.meeting

import android.app.Application
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.components.webview.embedded.elements.WebTmLiveVideoElement
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.xcast.XCRootView
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A web page's live video element: the stream it was given is shown again on the surface made when
 * the page comes back to the foreground.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class WebTmLiveVideoElementTest {
    @Test
    fun aRecreatedSurfaceShowsTheSameStreamAgain() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val element = WebTmLiveVideoElement()
        element.onStreamIdChanged(Variant.ofMap("stream_id" to "stream-1", "stream_id_changed" to false))

        // The app goes to the background (the surface is destroyed) and comes back (a new one).
        element.onSurfaceCreated(Surface(SurfaceTexture(1)))
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        element.onSurfaceDestroyed(Surface(SurfaceTexture(1)))
        element.onSurfaceCreated(Surface(SurfaceTexture(2)))
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)

        val root = WebTmLiveVideoElement::class.java.getDeclaredField("rootView")
            .apply { isAccessible = true }.get(element) as XCRootView
        assertNotNull("the new surface shows the stream", root.getVideoView("stream-1"))
    }
}
