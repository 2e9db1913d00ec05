/*
 * Mirrors frames from a SurfaceTextureRenderer onto a second Surface, on a worker thread of its
 * own. startWorker starts the thread and posts a setup task to it. That task creates an EGL
 * context shared with the renderer's, a window surface on the target, and a drawer sized from the
 * renderer, and then registers this object as a frame listener. onFrame posts each frame's draw
 * and swap to the worker. release unregisters and quits the looper, and the thread's exit then
 * frees the drawer, window surface and EGL core on the thread that created them.
 */
package com.syvonix.lib.applet.render

import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.syvonix.lib.applet.opengl.core.EglCore
import com.syvonix.lib.applet.opengl.core.EglWindowSurface
import com.syvonix.lib.applet.opengl.core.TextureSource
import com.syvonix.lib.applet.utils.Size2

class SharedSurfaceRelay(private val surface: Surface) : SurfaceTextureRenderer.FrameListener {

    private var eglCore: EglCore? = null
    private var windowSurface: EglWindowSurface? = null

    private var handlerThread: HandlerThread? = null

    private var handler: Handler? = null

    private var drawer: CenterCropDrawer? = null

    private var renderer: SurfaceTextureRenderer? = null

    fun isRendererAttached() = renderer != null

    fun startWorker(
        renderer: SurfaceTextureRenderer,
        outputSize: Size2? = null
    ): Handler {
        handlerThread = object : HandlerThread("SharedSurfaceThread") {
            override fun run() {
                // super.run returns only after the looper quits, so the cleanup below runs last on
                // the worker.
                super.run()
                // The looper has quit: free the GL resources on this thread.
                drawer?.release(releaseSurfaces = true)
                drawer = null

                windowSurface?.release()
                windowSurface = null

                eglCore?.release()
                eglCore = null
            }
        }
        handlerThread!!.start()
        handler = Handler(handlerThread!!.looper)
        handler!!.post {
            // If the surface is invalid, setup is skipped: the relay is never registered and never
            // counts as attached.
            if (!surface.isValid) return@post
            // The shared context lets the renderer's texture id be sampled from this thread.
            eglCore = EglCore(renderer.eglContext(), EglCore.FLAG_RECORDABLE)
            windowSurface = EglWindowSurface(eglCore!!, surface, false)
            windowSurface?.makeCurrent()

            drawer = CenterCropDrawer(
                "share",
                TextureSource(TextureSource.TextureSourceType.TEXTURE_EXT)
            )

            val inputSize = renderer.inputSize
            drawer?.setInputSize(inputSize.width, inputSize.height)
            (outputSize ?: renderer.outputSize).apply {
                drawer?.setOutputSize(width, height)
            }

            renderer.addFrameListener(this)
            // renderer is assigned after all setup, so isRendererAttached turns true only when the
            // drawer and surface exist.
            this.renderer = renderer
        }
        // Callers can post their own work to the worker through the returned handler.
        return handler!!
    }

    fun release() {
        renderer?.removeFrameListener(this)
        renderer = null

        // This may run on a thread other than the worker, so the drawer is not released here: the
        // worker's exit releases it on its own thread, where its EGL context is current.
        handlerThread?.quitSafely()
        handlerThread = null
        handler = null
    }

    override fun onFrame(textureId: Int, transformMatrix: FloatArray, timestamp: Long) {
        if (!isRendererAttached()) return
        handler?.post {
            // The check is repeated on the worker because release may run between posting and
            // execution.
            if (!isRendererAttached()) return@post
            windowSurface?.setPresentationTime(timestamp)
            drawer?.draw(textureId, transformMatrix)
            windowSurface?.swapBuffers()
        }
    }

    companion object

}
