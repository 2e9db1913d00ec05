package com.tencent.xcast;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * An EGL display, context and surface that can be made current on a thread. Shared by reference
 * count: {@link #retain()} adds a holder and {@link #release()} drops one, the EGL objects being
 * destroyed when the last holder releases.
 */
public abstract class EGLCoreContext {
    protected EGLDisplay mDisplay = EGL14.EGL_NO_DISPLAY;
    protected EGLContext mContext = EGL14.EGL_NO_CONTEXT;
    protected EGLSurface mSurface = EGL14.EGL_NO_SURFACE;
    private int mRefCount = 1;

    public EGLContext getEGLContext() {
        return mContext;
    }

    /** The native EGLContext handle, for code outside Java that shares this context. */
    public long eglGetNativeContext() {
        return mContext == EGL14.EGL_NO_CONTEXT ? 0L : mContext.getNativeHandle();
    }

    public int eglGetError() {
        return EGL14.eglGetError();
    }

    public String eglQueryString(int name) {
        return EGL14.eglQueryString(mDisplay, name);
    }

    /** EGL_SUCCESS when the context is current on this thread, else the EGL error code. */
    public int makeCurrent() {
        if (mDisplay == EGL14.EGL_NO_DISPLAY) {
            return EGL14.EGL_NOT_INITIALIZED;
        }
        return EGL14.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext)
                ? EGL14.EGL_SUCCESS : EGL14.eglGetError();
    }

    public boolean detachCurrent() {
        return mDisplay != EGL14.EGL_NO_DISPLAY
                && EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT);
    }

    public boolean isCurrentContext() {
        return mContext != EGL14.EGL_NO_CONTEXT && mContext.equals(EGL14.eglGetCurrentContext());
    }

    /** EGL_SUCCESS when the frame was posted, else the EGL error code. */
    public int swapBuffers() {
        return EGL14.eglSwapBuffers(mDisplay, mSurface) ? EGL14.EGL_SUCCESS : EGL14.eglGetError();
    }

    public synchronized EGLCoreContext retain() {
        mRefCount++;
        return this;
    }

    public synchronized void release() {
        if (--mRefCount > 0) {
            return;
        }
        if (mDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT);
            if (mSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(mDisplay, mSurface);
            }
            if (mContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(mDisplay, mContext);
            }
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(mDisplay);
        }
        mDisplay = EGL14.EGL_NO_DISPLAY;
        mContext = EGL14.EGL_NO_CONTEXT;
        mSurface = EGL14.EGL_NO_SURFACE;
    }
}
