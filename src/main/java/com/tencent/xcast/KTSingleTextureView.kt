/*
 * Shows one video component inside a GL texture view and implements IRenderControl by passing most
 * calls on to videoView. contentView is the content pane. It is installed at construction, when
 * the view attaches to a window and when a temporary detach ends. It is removed when the view
 * detaches from its window, or when a temporary detach starts while no window is attached.
 * videoView is added to contentView only on the first setViewId call, so until then it is not in
 * the pane. Calls that reach native code catch UnsatisfiedLinkError and log it instead of
 * throwing.
 */
package com.tencent.xcast

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.annotation.AnyThread
import androidx.annotation.MainThread

internal class KTSingleTextureView : GLTextureView, IRenderControl {
    /**
     * Public so callers can reach the video component directly; every setter below writes to this
     * one instance.
     */
    val videoView: GLVideoView = GLVideoView()
    private val contentView: GLView = GLView()

    @MainThread
    constructor(context: Context) : super(context) {
        initialize()
    }

    @MainThread
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
    }

    @MainThread
    private fun initialize() {
        // Both dimensions are set to -1, the Android MATCH_PARENT value, so the video fills its
        // parent.
        val params = videoView.layoutParams
        params.width = -1
        params.height = -1

        contentView.let {
            setContentPane(it)
        }
    }

    override fun clearContent() {
        try {
            videoView.clear()
        } catch (e: UnsatisfiedLinkError) {
            Log.e(TAG, "${hashCode()}.e." + e.toString())
        }
    }

    @AnyThread
    override fun getVideoViewEvent(): IRenderControl.VideoViewEvent? {
        return videoView.getVideoViewEvent()
    }

    @MainThread
    override fun getViewId(): String {
        return videoView.viewId
    }

    @MainThread
    override fun onAttachedToWindow() {
        if (GLRootImpl.LOG_ATTACH_DETACH) {
            Log.i(TAG, "${hashCode()}.at.v.${contentView.hashCode()}")
        }

        super.onAttachedToWindow()
        contentView.let {
            setContentPane(it)
        }
    }

    @MainThread
    override fun onDestroy() {}

    @MainThread
    override fun onDetachedFromWindow() {
        if (GLRootImpl.LOG_ATTACH_DETACH) {
            Log.i(TAG, "${hashCode()}.de.v.${contentView.hashCode()}")
        }
        // The pane is removed before the superclass handles the window detach.
        setContentPane(null)
        super.onDetachedFromWindow()
    }

    @MainThread
    override fun onFinishTemporaryDetach() {
        if (GLRootImpl.LOG_ATTACH_DETACH) {
            Log.i(TAG, "${hashCode()}.end.tmp.de.v.${contentView.hashCode()}")
        }
        super.onFinishTemporaryDetach()
        contentView.let {
            setContentPane(it)
        }
    }

    @MainThread
    override fun onStartTemporaryDetach() {
        if (GLRootImpl.LOG_ATTACH_DETACH) {
            Log.i(TAG, "${hashCode()}.tmp.de.v.${contentView.hashCode()}")
        }
        // While the view is still attached, the pane stays in place; it is removed here only when
        // no window is present.
        if (!isAttachedToWindow) {
            setContentPane(null)
        }
        super.onStartTemporaryDetach()
    }

    @MainThread
    override fun setBackgroundColor(color: Int) {
        videoView.backgroundColor = color
    }

    /**
     * For example, an ordinal of 2 gives 180 degrees.
     */
    @MainThread
    override fun setRotation(rotate: XCRootView.Rotation) {
        // Each rotation step is a quarter turn
        videoView.setRotationDegree(rotate.ordinal * 90)
    }

    @MainThread
    override fun setVideoViewBounds(left: Int, top: Int, right: Int, bottom: Int) {
        videoView.setViewBounds(left, top, right, bottom)
    }

    @AnyThread
    override fun setVideoViewEvent(value: IRenderControl.VideoViewEvent?) {
        videoView.setVideoViewEvent(value)
    }

    @MainThread
    override fun setVideoViewMirrored(isMirrored: Boolean) {
        videoView.setMirrorHorizontal(isMirrored)
    }

    @MainThread
    override fun setVideoViewScale(scale: XCRootView.ScaleType) {
        // Any scale type other than the two listed falls back to CENTER_INSIDE.
        videoView.scaleType = when(scale) {
            XCRootView.ScaleType.XC_SCALE_TYPE_CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
            XCRootView.ScaleType.XC_SCALE_TYPE_CENTER -> ImageView.ScaleType.CENTER
            else -> ImageView.ScaleType.CENTER_INSIDE
        }
    }

    @MainThread
    override fun setViewId(value: String) {
        if (GLRootImpl.LOG_ATTACH_DETACH) {
        }

        videoView.viewId = value
        // The check keeps repeated setViewId calls from adding videoView twice, while the id
        // itself is overwritten on every call.
        if (!contentView.hasComponent(videoView)) {
            try {
                contentView.addComponent(videoView)
            } catch (e: UnsatisfiedLinkError) {
                Log.e(TAG, "${hashCode()}.id.${value}.e." + e.toString())
            }
        }
    }

    companion object {
        const val TAG = "KTSingleTextureView"
    }
}
