package com.syvonix.lib.applet.opengl.core

import android.opengl.EGL14
import android.opengl.EGLSurface
import android.view.Surface

/**
 * An EGL window surface over an Android Surface, drawn with the given core's context.
 * releaseSurface: whether release() also releases the Android Surface.
 */
class EglWindowSurface(
    private val eglCore: EglCore,
    private var surface: Surface?,
    private val releaseSurface: Boolean
) {

    private var eglSurface: EGLSurface = EGL14.eglCreateWindowSurface(
        eglCore.display, eglCore.config, surface, intArrayOf(EGL14.EGL_NONE), 0
    )

    fun makeCurrent() {
        eglCore.makeCurrent(eglSurface)
    }

    fun swapBuffers(): Boolean = eglCore.swapBuffers(eglSurface)

    /** The time (ns) the next frame is presented at, for an encoder's timestamps. */
    fun setPresentationTime(nanos: Long) {
        eglCore.setPresentationTime(eglSurface, nanos)
    }

    fun release() {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(eglCore.display, eglSurface)
            eglSurface = EGL14.EGL_NO_SURFACE
        }
        if (releaseSurface) {
            surface?.release()
        }
        surface = null
    }
}
