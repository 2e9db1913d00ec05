package com.syvonix.lib.applet.render

import android.opengl.EGL14
import android.opengl.EGLContext
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.syvonix.lib.applet.opengl.core.EglCore
import com.syvonix.lib.applet.opengl.core.EglWindowSurface

/**
 * Renders into a Surface on its own GL thread: onStart makes an EGL context and window surface
 * there, runOnRenderThread queues work on it, onStop frees the subclass's GL resources (release)
 * and the EGL objects and ends the thread.
 */
open class BaseRenderer(private val surface: Surface) {

    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    private var eglCore: EglCore? = null
    private var windowSurface: EglWindowSurface? = null
    private var stopping: HandlerThread? = null

    @Volatile
    private var attached = false

    open fun onStart() {
        if (thread != null) {
            return
        }
        val previous = stopping
        stopping = null
        val renderThread = HandlerThread("RenderThread").also { it.start() }
        thread = renderThread
        handler = Handler(renderThread.looper)
        handler?.post {
            previous?.join()
            val core = EglCore(null, EglCore.FLAG_RECORDABLE)
            eglCore = core
            windowSurface = EglWindowSurface(core, surface, false).also { it.makeCurrent() }
            attached = true
        }
    }

    open fun onStop() {
        val h = handler ?: return
        val t = thread
        h.post {
            if (attached) {
                release()
            }
            attached = false
            windowSurface?.release()
            windowSurface = null
            eglCore?.release()
            eglCore = null
            t?.quitSafely()
        }
        thread = null
        handler = null
        stopping = t
    }

    /** Runs the block on the render thread (dropped once stopped). */
    fun runOnRenderThread(block: (BaseRenderer) -> Unit) {
        handler?.post { block(this) }
    }

    /** Whether the EGL surface is set up and not yet released. */
    fun isAttached(): Boolean = attached

    fun swapBuffers() {
        windowSurface?.swapBuffers()
    }

    /** The render thread's context, for a context that shares its textures. */
    fun eglContext(): EGLContext = eglCore?.context ?: EGL14.EGL_NO_CONTEXT

    /** Frees the subclass's GL objects, on the render thread while the context is current. */
    open fun release() {
    }
}
