package org.zennevex.compose.applet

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
import org.robolectric.annotation.GraphicsMode
import org.zennevex.compose.AppHost

/**
 * An applet's offscreen canvas (the runtime's CanvasModule through its dispatcher): made by
 * createOffscreenCanvas, its pixels read back by getImageData, a region reaching past the canvas
 * edge cut at the edge.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppletCanvasTest {

    @After
    fun tearDown() {
        AppHost.stop()
    }

    @Test
    fun getImageDataReadsTheCanvasAndARegionFromAnOffsetUpToItsEdge() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dispatcher = ApiDispatcher(appletHost(activity))
        val create = JSONObject().put("method", "createOffscreenCanvas").put("canvasId", "c1")
            .put("width", 40).put("height", 20)
        assertEquals("ok", answer(dispatcher, "invokeCanvasApi", create).first)

        val read = { x: Int, y: Int ->
            val data = JSONObject().put("x", x).put("y", y).put("width", 40).put("height", 20)
            val params = JSONObject().put("canvasId", "c1").put("method", "getImageData").put("data", data)
            JSONObject(dispatcher.invokeSync(Event("drawCanvasSync", params.toString()))!!)
        }
        val whole = read(0, 0)
        assertEquals("drawCanvasSync:ok", whole.getString("errMsg"))
        assertEquals(40, whole.getJSONObject("data").getInt("width"))
        val region = read(10, 5)
        assertEquals("drawCanvasSync:ok", region.getString("errMsg"))
        assertEquals(30, region.getJSONObject("data").getInt("width"))
        assertEquals(15, region.getJSONObject("data").getInt("height"))
    }
}
