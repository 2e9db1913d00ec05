/*
 * Picks a scale mode for a GL video view by comparing the shape of the incoming image with the
 * shape of the view. Layout changes refresh viewFits and image-size events refresh imageFits, each
 * using ScaleTypeHelper.isFirstLarger on width and height. Both paths call updateScaleType, which
 * runs on the main thread and pushes a new mode to the view only when it differs from the last one
 * applied. attachTo registers a single instance as both the layout listener and the video event
 * receiver.
 */
package com.tencent.wemeet.module.video.view

import android.view.View
import android.widget.ImageView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.meeting.inmeeting.view.video.ScaleTypeMapper
import com.tencent.xcast.GLSingleVideoView
import com.tencent.xcast.IRenderControl
import java.lang.ref.WeakReference

class AutoScaleListener(videoView: GLSingleVideoView) : View.OnLayoutChangeListener,
    IRenderControl.VideoViewEvent {
    @Volatile
    private var imageFits = false

    @Volatile
    private var viewFits = false

    /**
     * Last mode applied. It starts as null, so the first update always reaches the view.
     */
    private var scaleType: ImageView.ScaleType? = null
    /**
     * Held weakly so this listener does not keep the view alive. Once the view is collected,
     * updates are dropped.
     */
    private var view: WeakReference<GLSingleVideoView>

    init {
        view = WeakReference(videoView)
        videoView.addOnLayoutChangeListener(this)
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (v == null) {
            return
        }
        viewFits = ScaleTypeHelper.isFirstLarger(v.width, v.height)
        updateScaleType()
    }

    private fun updateScaleType() {
        AppContextHolder.runOnMainThread {
            // Crop when image and view share the same orientation, otherwise fit the whole image.
            val type = if (imageFits == viewFits) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            if (type != scaleType) {
                scaleType = type
                view.get()?.setVideoViewScale(ScaleTypeMapper.convertScaleType(type))
            }
        }
    }

    override fun onImageSizeChange(w: Int, h: Int) {
        imageFits = ScaleTypeHelper.isFirstLarger(w, h)
        updateScaleType()
    }

    companion object {
        fun attachTo(view: GLSingleVideoView) {
            view.setVideoViewEvent(AutoScaleListener(view))
        }
    }
}
