/*
 * Shows a live video stream inside an embedded web element by drawing through an XCRootView onto
 * the surface the base class supplies. When a surface is created, the element builds a root view
 * and binds the surface to it. When a stream id arrives, the element stores it and, if a root view
 * already exists, creates or updates a VideoBinding that adds the video view. Either of these two
 * events can come first, and the binding is built by whichever arrives second. Region changes
 * resize the root view and the video view, visibility pauses or resumes them, and losing the
 * surface drops the root view but keeps the id.
 */
package com.tencent.wemeet.components.webview.embedded.elements

import android.graphics.Color
import android.graphics.Rect
import android.view.Surface

import androidx.annotation.Keep

import com.tencent.wemeet.components.webview.embedded.ElementAttributes
import com.tencent.wemeet.components.webview.embedded.ElementId
import com.tencent.wemeet.components.webview.embedded.TmEmbeddedElement
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.xcast.XCRootView

import kotlin.jvm.JvmOverloads

import kotlinx.coroutines.delay

@Keep
class WebTmLiveVideoElement @JvmOverloads constructor(
    attributes: ElementAttributes? = null
) : TmEmbeddedElement(attributes) {

    companion object {
        const val NAME = "tm-live-video-internal"
    }

    /**
     * The region is held in dp. Until the first region change, views are sized as 100 by 100 dp,
     * converted to pixels.
     */
    private var region = Rect(0, 0, 100, 100)

    private var rootView: XCRootView? = null

    private var videoView: VideoBinding? = null
    private var videoId: String? = null

    private var scaleType: XCRootView.ScaleType = XCRootView.ScaleType.XC_SCALE_TYPE_CENTER_CROP

    /**
     * Width and height are recomputed from region on every read, so code that runs after a region
     * change gets the new pixel size.
     */
    private val width: Int
        get() = DimenUtils.dpToPxByAppContext(region.width())

    private val height: Int
        get() = DimenUtils.dpToPxByAppContext(region.height())

    private var surface: Surface? = null

    /**
     * Clears the binding with the root view but keeps the stream id, so a later surface binds the
     * same stream again.
     */
    private fun destroyXCRootView() {
        rootView?.destroyRootView()
        rootView = null
        videoView = null
    }

    override suspend fun onMainThreadDestroy() {
        super.onMainThreadDestroy()
        destroyXCRootView()
        videoId = null
    }

    override suspend fun onMainThreadRegionChanged(rect: Rect) {
        super.onMainThreadRegionChanged(rect)
        // Only the size is compared. A move that keeps the same width and height returns early,
        // and region keeps its old offsets.
        if (rect.width() == region.width() && rect.height() == region.height()) return

        LoggerHolder.log(6, LogTag.DEFAULT.name, "region = $region: ($this)", null, "unknown_file", "unknown_method", 0)
        region = rect

        // If there is no root view yet, only region is stored, and the next surface creation binds
        // at this size.
        rootView?.also { root ->
            XCRootView.Config(root).setRootViewSize(width, height).commit()
            videoView?.setSize(width, height)
        }
    }


    override suspend fun onMainThreadSurfaceCreated(surface: Surface) {
        super.onMainThreadSurfaceCreated(surface)
        this.surface = surface
        // The coroutine suspends for 500 ms before building the root view. During this wait
        // rootView is still null, so a stream id that arrives now is only stored and gets bound
        // further down.
        delay(500)
        val view = XCRootView()
        view.createRootView(this@WebTmLiveVideoElement.id, Color.BLACK)
        rootView = view

        LoggerHolder.log(6, LogTag.DEFAULT.name, "bindRootSurface: $region (${this@WebTmLiveVideoElement})", null, "unknown_file", "unknown_method", 0)
        view.bindRootSurface(surface, width, height)

        // A stream id received before this surface existed is bound here. With no id, binding
        // waits for onStreamIdChanged.
        videoId?.let {
            videoView = VideoBinding(view, it)
        }
    }

    override suspend fun onMainThreadSurfaceDestroyed(surface: Surface) {
        super.onMainThreadSurfaceDestroyed(surface)
        // videoId is kept, so the next surface binds the same stream again.
        destroyXCRootView()
    }

    override suspend fun onMainThreadVisibilityChanged(visible: Boolean) {
        super.onMainThreadVisibilityChanged(visible)
        if (visible) {
            // If no root view exists, the visibility change is ignored.
            rootView?.resume()
        } else {
            rootView?.pause()
        }
    }

    @ElementId(name = 3)
    fun onScaleTypeChanged(scaleType: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "scaleType = $scaleType", null, "unknown_file", "unknown_method", 0)
        // 2 maps to center-inside and 3 to fit. 0, 1 and any other value fall back to center crop;
        // for example, 7 gives center crop.
        this.scaleType = when (scaleType) {
            2 -> XCRootView.ScaleType.XC_SCALE_TYPE_CENTER_INSIDE
            3 -> XCRootView.ScaleType.XC_SCALE_TYPE_FIT
            0, 1 -> XCRootView.ScaleType.XC_SCALE_TYPE_CENTER_CROP
            else -> XCRootView.ScaleType.XC_SCALE_TYPE_CENTER_CROP
        }
        // The mode is always stored. It is applied right away only when both an id and a root view
        // exist; otherwise addVideoView applies it when a binding is created.
        val vid = videoId ?: return
        XCRootView.Config(rootView ?: return)
            .bindVideoView(vid)
            .setScaleType(this.scaleType)
            .commit()
    }

    @ElementId(name = 1)
    fun onStreamIdChanged(stream: Variant.Map) {
        val videoId = stream.getString("stream_id")
        val streamIdChanged = stream.getBoolean("stream_id_changed")

        LoggerHolder.log(6, LogTag.DEFAULT.name, "videoId = $videoId， streamIdChanged = $streamIdChanged", null, "unknown_file", "unknown_method", 0)
        this.videoId = videoId
        // Without a root view the id is only stored, and surface creation later builds the binding
        // from it.
        val root = rootView ?: return
        // The first id for this root view adds a new video view. A changed stream removes the view
        // and adds it again. Any other update points the existing view at the new id.
        if (videoView == null) {
            videoView = VideoBinding(root, videoId)
        } else if (streamIdChanged) {
            videoView?.replaceVideoView(videoId)
        } else {
            videoView?.updateVideoId(videoId)
        }
    }

    override fun toString(): String {
        return "TMLiveVideo@${Integer.toHexString(hashCode())}(id=$id, video=$videoId, w=$width, h=$height)"
    }

    /**
     * Manages one video view inside the given root view and tracks the id it is bound under. When
     * it adds a view, it reads the outer element's current pixel size and scale mode.
     */
    inner class VideoBinding(private val xcRootView: XCRootView, initialVideoId: String) {
        private var videoId: String
        private fun addVideoView(videoId: String) {
            xcRootView.addVideoView(videoId, Rect(0, 0, this@WebTmLiveVideoElement.width, this@WebTmLiveVideoElement.height))
            XCRootView.Config(xcRootView)
                .bindVideoView(videoId)
                .setScaleType(scaleType)
                .commit()
        }

        fun updateVideoId(videoId: String) {
            // The view is looked up by its old id before the new one is set, which is why
            // this.videoId is updated only after the commit.
            XCRootView.Config(xcRootView)
                .bindVideoView(this.videoId)
                .setNewVideoId(videoId)
                .commit()
            this.videoId = videoId
            LoggerHolder.log(6, LogTag.DEFAULT.name, this@WebTmLiveVideoElement.toString(), null, "unknown_file", "unknown_method", 0)
        }

        fun replaceVideoView(videoId: String) {
            // The old view is removed using the previous id before the new view is added and the
            // id is replaced.
            xcRootView.removeVideoView(this.videoId)
            addVideoView(videoId)
            this.videoId = videoId
        }

        fun setSize(width: Int, height: Int) {
            XCRootView.Config(xcRootView)
                .bindVideoView(videoId)
                .setArea(Rect(0, 0, width, height))
                .commit()
        }

        /**
         * Creating a VideoBinding immediately adds and configures a video view in the root view.
         */
        init {
            videoId = initialVideoId
            addVideoView(initialVideoId)
        }
    }
}
