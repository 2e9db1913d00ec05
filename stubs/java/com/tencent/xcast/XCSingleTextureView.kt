// Stand-in for the media engine's newer single-video render views (part of the xcast engine, which
// can't be had here). With nothing drawn by the stand-in, the texture and surface variants share
// this one implementation: a GL texture view showing one GLVideoView.
package com.tencent.xcast

import android.content.Context
import android.widget.ImageView

open class XCSingleTextureView(context: Context) : GLTextureView(context), IRenderControl {
    private val videoView = GLVideoView()
    private val contentView = GLView()

    init {
        videoView.layoutParams.width = -1
        videoView.layoutParams.height = -1
        contentView.addComponent(videoView)
        setContentPane(contentView)
    }

    override fun clearContent() {
        videoView.clear()
    }

    override fun getVideoViewEvent(): IRenderControl.VideoViewEvent? = videoView.getVideoViewEvent()

    override fun setVideoViewEvent(event: IRenderControl.VideoViewEvent?) {
        videoView.setVideoViewEvent(event)
    }

    override fun getViewId(): String = videoView.viewId

    override fun setViewId(viewId: String) {
        videoView.viewId = viewId
    }

    override fun onDestroy() {
        setContentPane(null)
    }

    override fun setRotation(rotate: XCRootView.Rotation) {
        videoView.setRotationDegree(rotate.ordinal * 90)
    }

    override fun setVideoViewBounds(left: Int, top: Int, right: Int, bottom: Int) {
        videoView.setViewBounds(left, top, right, bottom)
    }

    override fun setVideoViewMirrored(isMirrored: Boolean) {
        videoView.setMirrorHorizontal(isMirrored)
    }

    override fun setVideoViewScale(scale: XCRootView.ScaleType) {
        videoView.scaleType = when (scale) {
            XCRootView.ScaleType.XC_SCALE_TYPE_CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
            XCRootView.ScaleType.XC_SCALE_TYPE_CENTER -> ImageView.ScaleType.CENTER
            XCRootView.ScaleType.XC_SCALE_TYPE_FIT -> ImageView.ScaleType.FIT_XY
            else -> ImageView.ScaleType.CENTER_INSIDE
        }
    }
}
