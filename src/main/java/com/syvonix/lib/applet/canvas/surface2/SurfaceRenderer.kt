package com.syvonix.lib.applet.canvas.surface2

import android.content.Context
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A surface view with its own render thread: the canvas drawn on it gets the surface's events on
 * that thread, and render callbacks hear when the surface and the thread come and go.
 */
internal abstract class SurfaceRenderer(context: Context?) : SurfaceView(context) {

    /** Told of the surface's and the render thread's life. */
    interface RenderCallback {
        fun onSurfaceCreated()

        fun onThreadCreated()

        fun onSurfaceDestroyed()

        fun onThreadDestroyed()

        fun onResume() = Unit

        fun onPause() = Unit
    }

    /** The render callbacks now registered, in order. */
    val surfaceCallbackList: MutableList<RenderCallback> = CopyOnWriteArrayList()

    /** The canvas drawn on this surface, if any. */
    var canvas: SurfaceCallback? = null
        set(value) {
            val holder = holder
            field?.detach(holder, renderThread)
            field = value
            value?.attach(holder, renderThread)
        }

    private val renderThread = SurfaceEventHandler(this)

    init {
        holder.addCallback(renderThread)
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) = Unit

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                canvas?.surfaceChanged(holder, format, width, height, renderThread)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) = Unit
        })
        renderThread.start()
        surfaceCallbackList.forEach { it.onThreadCreated() }
    }

    fun addRenderCallback(callback: RenderCallback) {
        surfaceCallbackList.add(callback)
        if (renderThread.isRunning()) callback.onThreadCreated()
    }

    fun removeRenderCallback(callback: RenderCallback) {
        surfaceCallbackList.remove(callback)
    }

    /** Runs [runnable] on the render thread. */
    fun runOnRenderThread(runnable: Runnable) {
        renderThread.runOrPost(runnable)
    }

    fun onResume() = renderThread.onResume()

    fun onPause() = renderThread.onPause()

    /** Frees the canvas and stops the render thread. */
    fun release() {
        val callbacks = ArrayList(surfaceCallbackList)
        renderThread.release()
        callbacks.forEach { it.onThreadDestroyed() }
    }
}
