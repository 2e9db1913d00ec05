/*
 * Relays render-thread lifecycle and surface events to every entry in the renderer's
 * surfaceCallbackList, and destroys the renderer's canvas on release. Each relay copies the list
 * into a fresh ArrayList before looping, so a callback that edits the renderer's list cannot break
 * the iteration; clear() then empties only that copy.
 */
package com.syvonix.lib.applet.canvas.surface2

import android.view.SurfaceHolder
import com.syvonix.lib.applet.canvas.surface.thread.RenderThreadCallback

internal class SurfaceEventHandler(private val renderer: SurfaceRenderer) : RenderThreadCallback() {

    override fun onResume() {
        super.onResume()
        // The snapshot is taken when the posted Runnable runs, not when onResume is called.
        post(Runnable {
            ArrayList(renderer.surfaceCallbackList).apply {
                forEach {
                    it.onResume()
                }
                clear()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Unlike the other relays this one is not posted, so callbacks run on the calling thread
        // before onPause returns.
        ArrayList(renderer.surfaceCallbackList).apply {
            forEach {
                it.onPause()
            }
            clear()
        }
    }

    override fun onRelease() {
        // Does nothing when no canvas is set.
        renderer.canvas?.onDestroy()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        super.surfaceCreated(holder)
        post(Runnable {
            ArrayList(renderer.surfaceCallbackList).apply {
                forEach {
                    it.onSurfaceCreated()
                }
                clear()
            }
        })
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        super.surfaceDestroyed(holder)
        post(Runnable {
            ArrayList(renderer.surfaceCallbackList).apply {
                forEach {
                    it.onSurfaceDestroyed()
                }
                clear()
            }
        })
    }
}
