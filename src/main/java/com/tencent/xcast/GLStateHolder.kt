package com.tencent.xcast

import android.annotation.TargetApi
import android.os.Build.VERSION_CODES
import android.view.TextureView
import android.view.View
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import java.lang.ref.WeakReference
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGL11

/**
 * Per-view GL state driven by the GL thread; every field read across threads is guarded by
 * GLThread.lock, and main-thread callers block on that lock until the GL thread reacts.
 */
internal class GLStateHolder(view: ViewCallback) {
    /**
     * Held weakly so this holder never keeps the view alive; every callback through it is skipped
     * once the view is collected.
     */
    private val _viewWeakRef: WeakReference<ViewCallback> = WeakReference(view)
    private var _eglState: EGLState = EGLState()
    private val _drawStage: DrawStage = DrawStage()

    private var sizeChanged = true
    // Once the surface is created, we can set this to true. Until then, we don't
    // want the draw thread to draw because we don't have a surface yet.
    @Volatile
    private var hasSurface = false
    // Set once the GL thread has released the surface after it was lost.
    @Volatile
    private var waitingForSurface = false
    // Set once we are done waiting for surface to be created
    @Volatile
    private var finishedCreatingEglSurface = false
    // Set when creating the EGL surface or swapping buffers fails.
    @Volatile
    private var surfaceIsBad = false
    private var width = 0
    private var height = 0
    // true between surfaceCreated and surfaceDestroyed
    private var _isInHolder = false
    @Volatile
    private var paused = false
    @Volatile
    private var requestPaused = false
    private var _performDraw = false
    @Volatile
    private var requestRender = false
    // Set to true if we need a render complete notification before
    // we can draw
    @Volatile
    private var wantRenderNotification = false
    // Set to true after a render complete notification is set
    @Volatile
    private var renderComplete = false
    @Volatile
    private var renderRequested = false
    private val isTextureView = view.view is TextureView

    private val _viewCallback: View?
        get() = _viewWeakRef.get()?.view

    private val _surface: Any?
        get() = _viewWeakRef.get()?.surface


    @AnyThread
    private fun ableToDraw(): Boolean {
        // Unlike readyToDraw, also requires an existing EGL context and surface; waiters use it to
        // stop blocking when no frame could ever be produced.
        return _eglState.hasContext() && _eglState.hasSurface() && readyToDraw()
    }

    @AnyThread
    private fun readyToDraw(): Boolean {
        // A zero width or height never draws, so a surface reported as 0x0 stays idle until
        // surfaceChanged supplies a real size.
        return !paused && hasSurface && !surfaceIsBad && width > 0 && height > 0 && requestRender
    }

    internal inner class DrawStage {
        // Set to true when we have requested a render complete notification
        var wantRenderNotification = false

        // Set to true once we want a notification and are ready for it
        var doRenderNotification = false
        @WorkerThread
        fun draw() {
            // Per-frame logging is gated because draw runs on every rendered frame.
            if (GLThread.LOG_RENDERER_DRAW_FRAME) {
                Log.i(TAG, hashCode().toString() + ".onDrawFrame.tid." + Thread.currentThread().id)
            }
            _viewWeakRef.get()?.rootImpl?.onDrawFrame()
            // A notification is only marked due after a frame has actually been drawn; handleFlags
            // then turns it into renderComplete on its next pass.
            if (wantRenderNotification) {
                doRenderNotification = true
                wantRenderNotification = false
            }
        }
    }

    internal inner class EGLState : EGLCore() {
        var sizeChanged = false
        var w = 0
        var h = 0
        var createEglContext = false
        var createEglSurface = false
        var lostEglContext = false
        @WorkerThread
        fun checkSurface() {
            // Create the EGL surface if one was requested.
            if (createEglSurface) {
                if (GLThread.LOG_SURFACE) {
                    Log.i(TAG, hashCode().toString() + ".egl.createSurface")
                }
                val surface = _surface
                // On failure the waiting main thread is still released, and surfaceIsBad makes
                // readyToDraw false so no draw is attempted on the failed surface.
                if (!_eglState.createSurface(surface)) {
                    synchronized(GLThread.lock) {
                        // Once we are done creating a surface, we signal
                        // the waiting threads to continue.
                        finishedCreatingEglSurface = true
                        // Make sure to wake up all the holders.
                        surfaceIsBad = true
                        GLThread.lock.notifyAll()
                    }
                    return
                }
                synchronized(GLThread.lock) {
                    // Once we are done creating a surface, we signal
                    // the waiting threads to continue.
                    finishedCreatingEglSurface = true
                    GLThread.lock.notifyAll()
                }
                // Stays true on failure, so creation is retried once the surface is no longer
                // marked bad.
                createEglSurface = false
            }
            // Runs even when no surface was created this frame, since another holder sharing the
            // GL thread may have left its own context current.
            makeCurrent()
            if (createEglContext) {
                if (GLThread.LOG_RENDERER) {
                    Log.w(TAG, hashCode().toString() + ".onSurfaceCreated")
                }
                // onContextCreated follows surface creation and makeCurrent so the renderer can
                // issue GL calls inside it.
                _viewWeakRef.get()?.rootImpl?.onContextCreated()
                createEglContext = false
            }
        }

        @WorkerThread
        fun notifySizeChange() {
            if (sizeChanged) {
                if (GLThread.LOG_RENDERER) {
                    Log.w(
                        TAG,
                        hashCode().toString() + ".onSurfaceChanged(" + w + ", " + h + ")"
                    )
                }
                _viewWeakRef.get()?.rootImpl?.onSizeChanged(w, h)
                sizeChanged = false
            }
        }

        override fun destroyContext() {
            super.destroyContext()
            // A fresh context is no longer lost; without this reset handleFlags would tear the new
            // context down again on its next pass.
            lostEglContext = false
        }

        override fun swapBuffers(): Int {
            val ret = super.swapBuffers()
            when (ret) {
                EGL10.EGL_SUCCESS -> {}
                // A lost context is not handled here; handleFlags sees lostEglContext on its next
                // pass and destroys both surface and context.
                EGL11.EGL_CONTEXT_LOST -> {
                    if (GLThread.LOG_SURFACE) {
                        Log.i(
                            TAG,
                            hashCode().toString() + ".egl.context.lost.tid." + Thread.currentThread().id
                        )
                    }
                    lostEglContext = true
                }
                else -> {
                    // Other errors typically mean that the current surface is bad,
                    // probably because the SurfaceView surface has been destroyed,
                    // but we haven't been notified yet.
                    synchronized(GLThread.lock) {
                        // Make sure to wake up all the holders.
                        surfaceIsBad = true
                        GLThread.lock.notifyAll()
                    }
                }
            }
            return ret
        }
    }

    interface ViewCallback {
        val view: View
        val surface: Any?
        val rootImpl: GLRootImpl
    }

    @WorkerThread
    fun performDraw() {
        // Only handleFlags sets _performDraw, and only after all preconditions held, so calling
        // this otherwise does nothing.
        if (_performDraw) {
            // Cleared before drawing so a requestRenderNextFrame during this frame posts a new
            // request instead of being dropped.
            renderRequested = false
            // Now that we have a context, and size... check if we have a surface.
            _eglState.checkSurface()
            if (surfaceIsBad) {
                _performDraw = false
                return
            }
            // Notify on size change.
            _eglState.notifySizeChange()
            _drawStage.draw()
            _eglState.swapBuffers()
            // Consumed once: each frame needs a fresh pass through handleFlags.
            _performDraw = false
        }
    }

    @WorkerThread
    fun releaseContext() {
        // The renderer gets onContextDestroy while the context is still alive, before release
        // frees it.
        notifyContextDestroy()
        _eglState.release()
    }

    @WorkerThread
    fun handleFlags(): Boolean {
        _performDraw = false
        var requestedPause = false

        // If the user has asked us to pause...then pause.
        if (paused != requestPaused) {
            requestedPause = requestPaused
            paused = requestPaused
            // Wakes pause() and resume(), which wait for paused to match requestPaused.
            GLThread.lock.notifyAll()
            if (GLThread.LOG_PAUSE_RESUME) {
                Log.i(TAG, hashCode().toString() + ".paused." + paused + ".tid." + Thread.currentThread().id)
            }
        }
        // If the EGL lost it's context, then we don't have a surface.
        if (_eglState.lostEglContext) {
            notifyContextDestroy()
            stopEglSurfaceLocked()
            stopEglContextLocked()
            GLThread.lock.notifyAll()
        }

        // If we've been asked to pause, but we have a surface...
        // then we must let it go.
        if (requestedPause) {
            if (GLThread.LOG_SURFACE) {
                Log.i(
                    TAG,
                    hashCode().toString() + ".release.EGL.surface.paused.tid." + Thread.currentThread().id
                )
            }
            // A collected view has no renderer to notify, but the context is still released in
            // that case.
            val hadEglContext = _eglState.hasContext()
            if (hadEglContext) {
                notifyContextDestroy()
            }
            stopEglSurfaceLocked()
            if (hadEglContext) {
                stopEglContextLocked()
                GLThread.lock.notifyAll()
                if (GLThread.LOG_SURFACE) {
                    Log.i(
                        TAG,
                        hashCode().toString() + ".releasing.EGL.context.paused.tid." + Thread.currentThread().id
                    )
                }
            }
        }

        // Check to see if the surface has been lost...
        if (!hasSurface && !waitingForSurface) {
            if (GLThread.LOG_SURFACE) {
                Log.i(
                    TAG,
                    hashCode().toString() + ".surfaceView.surface.lost.tid." + Thread.currentThread().id
                )
            }
            // A TextureView surface is tied to its context, so losing the surface also drops the
            // context; a SurfaceView keeps the context and only drops the surface.
            if (isTextureView) {
                notifyContextDestroy()
            }
            stopEglSurfaceLocked()
            // waitingForSurface=true is the signal surfaceDestroyed waits for before returning.
            waitingForSurface = true
            // Cleared so a bad old surface does not block drawing on the next one.
            surfaceIsBad = false
            if (isTextureView) {
                stopEglContextLocked()
            }
            GLThread.lock.notifyAll()
        }
        if (hasSurface && waitingForSurface) {
            if (GLThread.LOG_SURFACE) {
                Log.i(
                    TAG,
                    hashCode().toString() + ".surfaceView.surface.acquired.tid." + Thread.currentThread().id
                )
            }
            waitingForSurface = false
            GLThread.lock.notifyAll()
        }
        // If someone had requested a render complete notification (waiting to draw)
        // but now did draw.
        if (_drawStage.doRenderNotification) {
            if (GLThread.LOG_SURFACE) {
                Log.i(TAG, hashCode().toString() + ".sending.render.notification.tid." + Thread.currentThread().id)
            }
            wantRenderNotification = false
            _drawStage.doRenderNotification = false
            renderComplete = true
            GLThread.lock.notifyAll()
        }
        // lastly if we don't have the stuff we need then we must wait
        // or if we don't have draw requested to do something... then
        // just chill.
        if (readyToDraw()) {
            // If we need to...let's get a context
            if (!_eglState.hasContext()) {
                // A failed context creation is fatal: drawing could never start, so it throws
                // rather than waiting forever.
                if (!_eglState.createContext(EGLUtil.getOffscreenContext(), true)) {
                    throw IllegalArgumentException("GLStateHolder: egl.createContext.fail")
                }
                _eglState.createEglContext = true
                GLThread.lock.notifyAll()
            }
            // If we have a context but no surface, request a surface.
            if (_eglState.hasContext() && !_eglState.hasSurface()) {
                _eglState.createEglSurface = true
                // A new surface always gets an onSizeChanged before its first frame.
                _eglState.sizeChanged = true
                _eglState.w = width
                _eglState.h = height
            }
            // If we have a surface or we need a surface then we will need
            // to check to see if our size changed.
            if (_eglState.hasSurface() || _eglState.createEglSurface) {
                // If our size changed...lets request a onSurfaceChanged
                if (sizeChanged) {
                    _eglState.sizeChanged = true
                    _eglState.w = width
                    _eglState.h = height
                    wantRenderNotification = true
                    if (GLThread.LOG_SURFACE) {
                        Log.i(
                            TAG,
                            hashCode().toString() + ".we.want.render.notification.tid." + Thread.currentThread().id
                        )
                    }
                    // Force a size change event before the render, but after we have
                    // a new surface
                    _eglState.createEglSurface = true
                    sizeChanged = false
                }
                // The request is consumed here; later requests need requestRender set again.
                requestRender = false
                GLThread.lock.notifyAll()
                if (wantRenderNotification) {
                    _drawStage.wantRenderNotification = true
                }
                _performDraw = true
                return false // success
            }
        }
        // Logs every flag readyToDraw checks, showing why the thread is waiting.
        if (GLThread.LOG_THREADS) {
            Log.i(
                TAG, hashCode().toString() + ".waiting.tid." + Thread.currentThread().id +
                        ".finishedCreatingEglSurface." + finishedCreatingEglSurface +
                        ".paused." + paused +
                        ".hasSurface." + hasSurface +
                        ".surfaceIsBad." + surfaceIsBad +
                        ".waitingForSurface." + waitingForSurface +
                        ".width." + width +
                        ".height." + height +
                        ".requestRender." + requestRender
            )
        }
        return true
    }

    @WorkerThread
    private fun notifyContextDestroy() {
        var tempGlContext = false
        if (!_eglState.hasContext()) {
            Log.e(TAG, hashCode().toString() + ".destroy.invalid.context")
            return
        }
        // Setup a temporary surface and context so that we can
        // properly destroy our OpenGL context
        if (!_eglState.isCurrentContext()) {
            // With no surface, a temporary one is made current so the renderer can still free GL
            // objects, then removed afterwards.
            tempGlContext = !_eglState.hasSurface()
            if (tempGlContext) {
                _eglState.createSurface(null)
            } else {
                // otherwise just make the existing surface current
                _eglState.makeCurrent()
            }
        }
        // Notify the application that we are handling the Destroy
        // event
        _viewWeakRef.get()?.rootImpl?.onContextDestroy()
        if (tempGlContext) {
            _eglState.destroySurface()
        }
    }

    // Requests a frame and blocks until it has been rendered
    @AnyThread
    fun requestRenderAndWait() {
        synchronized(GLThread.lock) {
            // On the GL thread itself waiting would deadlock, since that thread is the one that
            // must render.
            if (_isInHolder && !GLThread.isInGLThread()) {
                wantRenderNotification = true
                requestRender = true
                renderComplete = false
                GLThread.lock.notifyAll()
                // Wait for thread to react to resize and render a frame
                while (!GLThread.exited && !paused && !renderComplete) {
                    if (ableToDraw()) {
                        try {
                            GLThread.lock.wait()
                        } catch (e: InterruptedException) {
                            // The interrupt flag is restored and waiting continues; the loop is
                            // left only through its own conditions.
                            Thread.currentThread().interrupt()
                        }
                    } else {
                        break
                    }
                }
            }
        }
    }

    @WorkerThread
    fun stopEglContextLocked() {
        _eglState.destroyContext()
    }

    // surface created from SurfaceView
    @MainThread
    fun surfaceCreated(w: Int, h: Int) {
        // Registered before taking the lock so the GL thread can pick this holder up when woken.
        GLThread.addHolder(this)
        synchronized(GLThread.lock) {
            if (GLThread.LOG_SURFACE) {
                Log.i(TAG, hashCode().toString() + ".surfaceCreated.enter.tid." + Thread.currentThread().id)
            }
            _isInHolder = true
            width = w
            height = h
            hasSurface = true
            finishedCreatingEglSurface = false
            requestPaused = false
            requestRender = true
            renderComplete = false

            // wait for the GL thread to create the EGL surface
            GLThread.lock.notifyAll()
            // Waits only if the GL thread had released a previous surface; on first creation
            // waitingForSurface is false and this returns immediately.
            while (waitingForSurface && !finishedCreatingEglSurface && !GLThread.exited) {
                try {
                    GLThread.lock.wait()
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
            if (GLThread.LOG_SURFACE) {
                Log.i(TAG, hashCode().toString() + ".surfaceCreated.leave.tid." + Thread.currentThread().id)
            }
        }
    }

    @MainThread
    fun surfaceChanged(w: Int, h: Int) {
        synchronized(GLThread.lock) {
            width = w
            height = h
            sizeChanged = true
            requestRender = true
            renderComplete = false

            // wait for draw thread to get a frame rendered
            if (!GLThread.isInGLThread()) {
                GLThread.lock.notifyAll()
                while (!GLThread.exited && !paused && !renderComplete) {
                    if (ableToDraw()) {
                        if (GLThread.LOG_SURFACE) {
                            Log.i(
                                TAG,
                                hashCode().toString() + ".surfaceChanged.waiting.for.render.complete.from.tid." + Thread.currentThread().id
                            )
                        }
                        try {
                            GLThread.lock.wait()
                        } catch (e: InterruptedException) {
                            Thread.currentThread().interrupt()
                        }
                    } else {
                        break
                    }
                }
            }
        }
    }

    // surface destroyed from SurfaceView
    @MainThread
    fun surfaceDestroyed() {
        // Checked without the lock first to skip locking after an earlier destroy, then checked
        // again under the lock because another call may have changed it meanwhile.
        if (!_isInHolder) {
            return
        }
        synchronized(GLThread.lock) {
            if (!_isInHolder) {
                return
            }
            if (GLThread.LOG_SURFACE) {
                Log.i(TAG, hashCode().toString() + ".surfaceDestroyed.enter.tid." + Thread.currentThread().id)
            }
            hasSurface = false
            GLThread.lock.notifyAll()
            // Waits until the GL thread released the EGL surface, since the native surface must
            // not be used after this returns. Each wait is capped at WAIT_TIME, 5000 ms, and the
            // flag is rechecked.
            while (!waitingForSurface && !GLThread.exited) {
                try {
                    GLThread.lock.wait(WAIT_TIME)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
            if (GLThread.LOG_SURFACE) {
                Log.i(TAG, hashCode().toString() + ".surfaceDestroyed.leave.tid." + Thread.currentThread().id)
            }
            _isInHolder = false
        }
        // Unregistered outside the lock, after the GL thread has let go of the surface.
        GLThread.removeHolder(this)
    }

    @WorkerThread
    fun stopEglSurfaceLocked() {
        _eglState.destroySurface()
    }

    @MainThread
    fun pause() {
        // Wait for thread to detect user pause request
        if (_isInHolder) {
            synchronized(GLThread.lock) {
                if (GLThread.LOG_PAUSE_RESUME) {
                    Log.i(TAG, hashCode().toString() + ".pause.tid." + Thread.currentThread().id)
                }
                requestPaused = true
                GLThread.lock.notifyAll()
                // Returns only once the GL thread has stopped drawing and released its surface, or
                // has exited.
                while (!GLThread.exited && !paused) {
                    if (GLThread.LOG_PAUSE_RESUME) {
                        Log.i(TAG, hashCode().toString() + ".pause.waiting.paused")
                    }
                    try {
                        GLThread.lock.wait()
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }

    @MainThread
    fun resume() {
        // Wait for thread to run and relief us from being paused
        if (_isInHolder) {
            synchronized(GLThread.lock) {
                if (GLThread.LOG_PAUSE_RESUME) {
                    Log.i(TAG, hashCode().toString() + ".resume.tid." + Thread.currentThread().id)
                }
                requestPaused = false
                requestRender = true
                renderComplete = false
                GLThread.lock.notifyAll()
                // Ends once the GL thread clears paused or renders a frame; with no view in the
                // holder this whole block is skipped.
                while (!GLThread.exited && paused && !renderComplete) {
                    if (GLThread.LOG_PAUSE_RESUME) {
                        Log.i(TAG, hashCode().toString() + ".resume.waiting.!paused")
                    }
                    try {
                        GLThread.lock.wait()
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }

    @TargetApi(VERSION_CODES.JELLY_BEAN)
    @AnyThread
    fun requestRenderNextFrame() {
        if (DEBUG_INVALIDATE && Log.isDebugBuild()) {
            // 如果产生一些不符合预期的“持续request render”，可以打开开关观察日志
            val element = Thread.currentThread().stackTrace[4]
            Log.d(
                TAG,
                hashCode().toString() + ".invalidate." + element.fileName + ":" + element.lineNumber
            )
        }
        // Coalesces calls: at most one request is pending until performDraw clears
        // renderRequested, so many calls in a frame cause one draw.
        if (!renderRequested) {
            renderRequested = true
            // Without postOnAnimation the request is set right away on the calling thread instead
            // of on the next animation frame.
            if (!RenderUtils.HAS_POST_ON_ANIMATION) {
                requestRenderOnAnimation.run()
            } else {
                // If the view was collected nothing is posted, and renderRequested stays true.
                _viewCallback?.postOnAnimation(requestRenderOnAnimation)
            }
        }
    }

    private var requestRenderOnAnimation = Runnable {
        synchronized(GLThread.lock) {
            requestRender = true
            GLThread.lock.notifyAll()
        }
    }

    companion object {
        const val TAG = "GLStateHolder"
        internal var DEBUG_INVALIDATE = false

    }

    private val WAIT_TIME: Long = 5000 // 5秒
}

/**
 * The one render thread behind every GL view of the process. Each [GLStateHolder] registered
 * with [addHolder] is checked under [lock] on every pass; those ready to draw are drawn outside
 * the lock. Holders removed with [removeHolder] have their EGL context released on this thread.
 */
internal object GLThread : Thread("XCast-GLThread") {
    const val LOG_THREADS = false
    const val LOG_PAUSE_RESUME = false
    const val LOG_SURFACE = false
    const val LOG_RENDERER = false
    const val LOG_RENDERER_DRAW_FRAME = false

    /** Guards every holder's flags; waiters are woken with notifyAll on each change. */
    @JvmField
    val lock = Object()

    /** Set once the thread has ended; waiters stop waiting for it then. */
    @Volatile
    var exited = false
        private set

    private val holders = LinkedHashSet<GLStateHolder>()
    private val released = ArrayList<GLStateHolder>()
    private var started = false

    fun addHolder(holder: GLStateHolder) {
        synchronized(lock) {
            released.remove(holder)
            holders.add(holder)
            if (!started) {
                started = true
                isDaemon = true
                start()
            }
            lock.notifyAll()
        }
    }

    fun removeHolder(holder: GLStateHolder) {
        synchronized(lock) {
            if (holders.remove(holder)) {
                released.add(holder)
            }
            lock.notifyAll()
        }
    }

    fun isInGLThread(): Boolean = currentThread() === this

    override fun run() {
        try {
            while (true) {
                val toDraw = ArrayList<GLStateHolder>()
                val toRelease = ArrayList<GLStateHolder>()
                synchronized(lock) {
                    while (true) {
                        toRelease.addAll(released)
                        released.clear()
                        // handleFlags returns false when the holder is ready to draw a frame.
                        holders.filterTo(toDraw) { !it.handleFlags() }
                        if (toDraw.isNotEmpty() || toRelease.isNotEmpty()) break
                        lock.wait()
                    }
                }
                toRelease.forEach { it.releaseContext() }
                toDraw.forEach { it.performDraw() }
            }
        } catch (e: InterruptedException) {
            // Ends the thread.
        } finally {
            synchronized(lock) {
                exited = true
                lock.notifyAll()
            }
        }
    }
}
