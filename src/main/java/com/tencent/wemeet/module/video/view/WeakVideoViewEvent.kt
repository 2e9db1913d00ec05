/*
 * Forwards image-size changes to a VideoViewEvent that is only weakly held, so this wrapper does
 * not keep it alive; once it has been collected, calls are silently dropped.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.xcast.IRenderControl

import java.lang.ref.WeakReference

class WeakVideoViewEvent(impl: IRenderControl.VideoViewEvent) : IRenderControl.VideoViewEvent {
    private val eventRef: WeakReference<IRenderControl.VideoViewEvent> = WeakReference(impl)
    override fun onImageSizeChange(width: Int, height: Int) {
        eventRef.get()?.onImageSizeChange(width, height) ?: return
    }
}
