/*
 * Frame layout that owns at most one GLSingleVideoView child, built lazily on first request and
 * removed on demand. The mirrored flag is kept here so that a view built later still gets the last
 * setting, and setMirrored also applies it to any existing view.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.xcast.GLSingleVideoView

@WemeetModule(name = "video")
class SingleVideoViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var bigView: GLSingleVideoView? = null
    private var isMirrored = false

    fun getGLSingleVideoView(): GLSingleVideoView {
        // Repeated calls return the same instance; a new one is built only when the field is
        // empty, at first use or after destroy.
        bigView?.let { return it }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "small create GLSingleVideoView", null, "unknown_file", "unknown_method", 0)
        return GLSingleVideoView(context).also {
            it.overScrollMode = OVER_SCROLL_NEVER
            it.setVideoViewMirrored(isMirrored)
            AutoScaleListener.attachTo(it)
            addView(it)
            bigView = it
        }
    }

    fun getGLSingleVideoViewMayNull(): GLSingleVideoView? {
        return bigView
    }

    fun setMirrored(isMirrored: Boolean) {
        this.isMirrored = isMirrored
        bigView?.setVideoViewMirrored(isMirrored)
    }

    fun destroyGLSingleVideoView() {
        if (bigView != null) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "small destroy GLSingleVideoView", null, "unknown_file", "unknown_method", 0)
            // Before removal, the view id is blanked and the event listener cleared. The field is
            // then nulled so the next getGLSingleVideoView builds a fresh view.
            bigView?.viewId = ""
            bigView?.setVideoViewEvent(null)
            removeView(bigView)
            bigView = null
        }
    }
}
