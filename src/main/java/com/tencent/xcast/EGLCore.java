package com.tencent.xcast;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;

/**
 * Builds an EGL context for a GLES version (2 unless given) and its surface: a window surface for
 * a given Surface/SurfaceTexture, or a 1x1 pbuffer when none is given.
 */
public class EGLCore extends EGLCoreContext {
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    private final int mVersion;
    private EGLConfig mConfig;

    public EGLCore() {
        this(2);
    }

    public EGLCore(int glesVersion) {
        mVersion = glesVersion;
    }

    /**
     * @param shared a context whose GL objects this one shares, or null
     * @param recordable whether the config must be usable with a video encoder surface
     */
    public boolean createContext(EGLCoreContext shared, boolean recordable) {
        mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (mDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(mDisplay, version, 0, version, 1)) {
            return false;
        }
        int renderable = mVersion >= 3 ? 0x40 /* EGL_OPENGL_ES3_BIT_KHR */ : EGL14.EGL_OPENGL_ES2_BIT;
        int[] attribs = recordable
                ? new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, renderable,
                EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE}
                : new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, renderable, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(mDisplay, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            return false;
        }
        mConfig = configs[0];
        EGLContext sharedContext = shared == null ? EGL14.EGL_NO_CONTEXT : shared.getEGLContext();
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, mVersion, EGL14.EGL_NONE};
        mContext = EGL14.eglCreateContext(mDisplay, mConfig, sharedContext, contextAttribs, 0);
        return mContext != null && mContext != EGL14.EGL_NO_CONTEXT;
    }

    /**
     * Creates the surface and makes the context current on the calling thread.
     *
     * @param surface a Surface or SurfaceTexture to draw into, or null for an offscreen pbuffer
     */
    public boolean createSurface(Object surface) {
        if (mConfig == null) {
            return false;
        }
        if (surface == null) {
            int[] attribs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
            mSurface = EGL14.eglCreatePbufferSurface(mDisplay, mConfig, attribs, 0);
        } else {
            mSurface = EGL14.eglCreateWindowSurface(mDisplay, mConfig, surface,
                    new int[]{EGL14.EGL_NONE}, 0);
        }
        if (mSurface == null || mSurface == EGL14.EGL_NO_SURFACE) {
            return false;
        }
        return makeCurrent() == EGL14.EGL_SUCCESS;
    }

    public boolean hasContext() {
        return mContext != EGL14.EGL_NO_CONTEXT;
    }

    public boolean hasSurface() {
        return mSurface != EGL14.EGL_NO_SURFACE;
    }

    /** Detaches and destroys the surface only; the context stays for a later createSurface. */
    public void destroySurface() {
        if (mSurface == EGL14.EGL_NO_SURFACE) {
            return;
        }
        EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(mDisplay, mSurface);
        mSurface = EGL14.EGL_NO_SURFACE;
    }

    /** Destroys the surface and the context; the display stays initialized for createContext. */
    public void destroyContext() {
        destroySurface();
        if (mContext != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(mDisplay, mContext);
            mContext = EGL14.EGL_NO_CONTEXT;
        }
    }
}
