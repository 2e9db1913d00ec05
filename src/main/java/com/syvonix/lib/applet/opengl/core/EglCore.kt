/*
 * Creates, in its constructor, an EGL display, a config with 8-bit red, green, blue and alpha that
 * can render OpenGL ES 2, and a context for that config, and throws IllegalStateException from
 * check at the first step that fails. EglWindowSurface builds its surfaces from display and config
 * and routes makeCurrent, swapBuffers and presentation times through this object, so the core has
 * to outlive its surfaces. release() unbinds and destroys the context and terminates the display,
 * then resets all three fields, so a second call does nothing more.
 */
package com.syvonix.lib.applet.opengl.core

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt

/**
 * An EGL display and an OpenGL ES 2 context, optionally sharing textures with another context.
 * flags: FLAG_RECORDABLE asks for a config a video encoder's surface accepts.
 */
class EglCore(sharedContext: EGLContext?, flags: Int) {

    var display: EGLDisplay = EGL14.EGL_NO_DISPLAY
        private set
    var context: EGLContext = EGL14.EGL_NO_CONTEXT
        private set
    var config: EGLConfig? = null
        private set

    init {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        check(display != EGL14.EGL_NO_DISPLAY) { "unable to get EGL display" }
        val version = IntArray(2)
        // eglInitialize writes the major and minor EGL version into slots 0 and 1 of the same
        // array; nothing reads them afterwards.
        check(EGL14.eglInitialize(display, version, 0, version, 1)) { "unable to initialize EGL" }
        val attributes = mutableListOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT
        )
        // Infix and binds tighter than !=, so this tests the FLAG_RECORDABLE bit: flags 1 adds the
        // recordable pair, flags 0 does not.
        if (flags and FLAG_RECORDABLE != 0) {
            attributes += listOf(EGL_RECORDABLE_ANDROID, 1)
        }
        // EGL_NONE ends the attribute list, so it has to come after the optional recordable pair.
        attributes += EGL14.EGL_NONE
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        // At most one config is asked for; a count of 0 means none matched and fails the check
        // even when the call itself returns true.
        check(EGL14.eglChooseConfig(display, attributes.toIntArray(), 0, configs, 0, 1, count, 0) && count[0] > 0) {
            "no EGL config"
        }
        config = configs[0]
        // Client version 2 matches the ES2 renderable bit requested in the config; with a shared
        // context, textures made there can be drawn here.
        context = EGL14.eglCreateContext(
            display, config, sharedContext ?: EGL14.EGL_NO_CONTEXT,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        )
        check(context != EGL14.EGL_NO_CONTEXT) { "unable to create EGL context" }
    }

    fun makeCurrent(surface: android.opengl.EGLSurface) {
        EGL14.eglMakeCurrent(display, surface, surface, context)
    }

    fun swapBuffers(surface: android.opengl.EGLSurface): Boolean = EGL14.eglSwapBuffers(display, surface)

    fun setPresentationTime(surface: android.opengl.EGLSurface, nanos: Long) {
        EGLExt.eglPresentationTimeANDROID(display, surface, nanos)
    }

    fun release() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            // Unbinding first lets the context be destroyed now rather than only when it stops
            // being current on this thread.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(display)
        }
        // The fields are reset even when the display was already gone, so the object always ends
        // in its released state.
        display = EGL14.EGL_NO_DISPLAY
        context = EGL14.EGL_NO_CONTEXT
        config = null
    }

    companion object {
        const val FLAG_RECORDABLE = 1
        private const val EGL_RECORDABLE_ANDROID = 0x3142
    }
}
