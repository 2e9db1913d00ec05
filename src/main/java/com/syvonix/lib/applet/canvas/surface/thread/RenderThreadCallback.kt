package com.syvonix.lib.applet.canvas.surface.thread

import android.view.SurfaceHolder
import com.syvonix.lib.applet.rendering.thread.RenderThread

/**
 * The render thread of a surface: it gets the surface's holder events and the page's resume and
 * pause. The thread starts with the first surface and stops when the surface owner releases it.
 */
abstract class RenderThreadCallback : RenderThread(), SurfaceHolder.Callback {

    /** The page the surface is on came back to the front. */
    open fun onResume() {
        if (!isRunning()) start()
    }

    /** The page the surface is on went to the back. */
    open fun onPause() = Unit

    /** The surface's owner is gone: free what the thread draws with. */
    abstract fun onRelease()

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!isRunning()) start()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

    override fun surfaceDestroyed(holder: SurfaceHolder) = Unit

    /** Frees the drawing state on the render thread, then stops the thread. */
    fun release() {
        if (isRunning()) {
            runOrPost(Runnable {
                onRelease()
                stop()
            })
        } else {
            onRelease()
        }
    }
}
