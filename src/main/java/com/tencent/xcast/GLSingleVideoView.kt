/*
 * A frame layout that picks one of four render views when it is built, adds it as a full-size
 * child and forwards every IRenderControl call to it. The two companion flags decide the choice,
 * so they must be set before a view is created and later changes reach only new views. Each
 * instance registers itself in a shared weak map so the companion's lifecycle calls reach every
 * live view.
 */
package com.tencent.xcast

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.MainThread
import com.tencent.avlab.sdk.Platform
import java.util.WeakHashMap

class GLSingleVideoView : FrameLayout, IRenderControl {

    private lateinit var impl: IRenderControl

    @MainThread
    constructor(context: Context) : super(context) {
        initialize(context)
    }

    @MainThread
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context)
    }

    @MainThread
    private fun initialize(context: Context) {

        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The new-view flag chooses the XC family over the KT one, and the surface flag chooses a
        // surface view over a texture view; with both false this yields KTSingleTextureView.
        impl = if (forceUseNewView) {
            if (forceUseSurfaceView) {
                XCSingleSurfaceView(context)
            } else {
                XCSingleTextureView(context)
            }
        } else {
            if (forceUseSurfaceView) {
                KTSingleSurfaceView(context)
            } else {
                KTSingleTextureView(context)
            }
        }

        Platform.logInfo("IRenderControl ${impl.javaClass}")
        super.addView(impl as? View, params)
        // Only the map's keys are used, so the value is null, and no unregister step exists
        // because entries drop once a view is collected.
        sViews[this] = null
    }

    override fun clearContent() {
        impl.clearContent()
    }

    override fun getVideoViewEvent(): IRenderControl.VideoViewEvent? = impl.videoViewEvent

    override fun setVideoViewEvent(value: IRenderControl.VideoViewEvent?) {
        impl.videoViewEvent = value
    }

    override fun getViewId(): String = impl.viewId

    override fun setViewId(value: String) {
        impl.viewId = value
    }

    override fun onDestroy() {
        impl.onDestroy()
    }

    override fun onPause() {
        impl.onPause()
    }

    override fun onResume() {
        impl.onResume()
    }

    override fun setRotation(rotate: XCRootView.Rotation) {
        impl.setRotation(rotate)
    }
    
    override fun setVideoViewBounds(left: Int, top: Int, right: Int, bottom: Int) {
        impl.setVideoViewBounds(left, top, right, bottom)
    }

    override fun setVideoViewMirrored(isMirrored: Boolean) {
        impl.setVideoViewMirrored(isMirrored)
    }

    override fun setVideoViewScale(scale: XCRootView.ScaleType) {
        impl.setVideoViewScale(scale)
    }

    companion object {

        var forceUseSurfaceView = false
        var forceUseNewView = false

        // Live views, weakly held, so the lifecycle calls below reach all of them
        private val sViews = WeakHashMap<IRenderControl, Any?>()

        @MainThread
        fun onDestroy() {
            // Content is cleared on every view in a first pass, so no view is destroyed before all
            // views have been cleared.
            for (view in sViews.keys) {
                view?.clearContent()
            }
            for (view in sViews.keys) {
                view?.onDestroy()
            }
        }

        @MainThread
        fun onPause() {
            // Each registered view's own onPause in turn forwards to its chosen child.
            for (view in sViews.keys) {
                view?.onPause()
            }
        }

        @MainThread
        fun onResume() {
            for (view in sViews.keys) {
                view?.onResume()
            }
        }
    }
}
