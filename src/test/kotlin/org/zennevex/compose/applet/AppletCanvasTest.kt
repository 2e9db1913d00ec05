package org.zennevex.compose.applet

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.page.components.canvas.offscreen.OffScreenCanvas
import org.json.JSONArray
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
 * edge cut at the edge; and a page canvas's draw actions (the runtime's 2D context), a transform
 * applied within the transforms already in place.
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

    @Test
    fun aTransformAfterATranslateScalesFromTheTranslatedOrigin() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val canvas = OffScreenCanvas("c2", activity, 40, 20)
        canvas.canvasContext.newDrawEvent(JSONArray("""[
            {"method": "translate", "data": [10, 0]},
            {"method": "transform", "data": [2, 0, 0, 1, 0, 0]},
            {"method": "fillPath", "data": [{"method": "rect", "data": [0, 0, 5, 5]}]}]"""), false)
        // The 5-wide square, doubled in width from x 10, covers x 10 to 20.
        val bitmap = canvas.bitmap
        assertEquals(Color.BLACK, bitmap.getPixel(15, 2))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(25, 2))
    }
}
