// Stand-in for the media engine's video component (part of the xcast engine, which can't be had
// here): one video stream's place in a GL content pane. It keeps the id of the stream it shows and
// its display settings; with no engine no frame arrives, so the picture size never changes.
package com.tencent.xcast

import android.widget.ImageView

open class GLVideoView : GLView() {
    private var videoViewEvent: IRenderControl.VideoViewEvent? = null
    private var rotationDegree = 0
    private var mirrorHorizontal = false
    private var viewBounds = intArrayOf(0, 0, 0, 0)

    var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE

    fun getVideoViewEvent(): IRenderControl.VideoViewEvent? = videoViewEvent

    fun setVideoViewEvent(event: IRenderControl.VideoViewEvent?) {
        videoViewEvent = event
    }

    /** Drops the last picture; the view shows its background until the next frame. */
    fun clear() {
        invalidate()
    }

    fun setRotationDegree(degree: Int) {
        rotationDegree = degree % 360
        invalidate()
    }

    fun setViewBounds(left: Int, top: Int, right: Int, bottom: Int) {
        viewBounds = intArrayOf(left, top, right, bottom)
        invalidate()
    }

    fun setMirrorHorizontal(mirror: Boolean) {
        mirrorHorizontal = mirror
        invalidate()
    }
}
