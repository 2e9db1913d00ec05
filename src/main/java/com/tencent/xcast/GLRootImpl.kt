/*
 * Hosts a GLView tree on a view's GL surface. Main-thread lifecycle and surface callbacks go to a
 * GLStateHolder, while render-thread callbacks create the canvas, resize it and draw frames. One
 * fair ReentrantLock serializes frame drawing, touch dispatch, canvas replacement and layout
 * requests. Each frame deletes recycled resources, lays out the content if requested, rotates by
 * the negated compensation and renders the content. freeze blocks the next frame until unfreeze,
 * which several surface and lifecycle callbacks call first so the render thread is not left
 * waiting.
 */
package com.tencent.xcast

import android.graphics.Matrix
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import java.util.concurrent.locks.ReentrantLock

internal open class GLRootImpl(
    viewCallback: GLStateHolder.ViewCallback
): GLRoot {
    internal companion object {
        internal var DEBUG_PROFILE_SLOW_ONLY  = false
        internal var DEBUG_DRAWING_STAT       = false
        internal var DEBUG_FPS                = false
        internal var LOG_ATTACH_DETACH        = false

        private const val TAG                = "GLRootImpl"

        private const val FLAG_INITIALIZED  = 1
        private const val FLAG_NEED_LAYOUT  = 2

        /**
         * Wraps the native call so that a missing native library only produces a debug log, not an
         * UnsatisfiedLinkError. dispatchTouchEvent takes this lock before the render lock and
         * releases it after.
         */
        internal fun lockUpdate(lock: Boolean) {
            try {
                nativeLockUpdate(lock)
            } catch (e: UnsatisfiedLinkError) {
                if (Log.isDebugBuild())
                    Log.d(TAG, "detach.err.$e")
            }
        }

        @JvmStatic
        @MainThread
        external fun nativeLockUpdate(lock: Boolean)
    }

    /**
     * Maps incoming touch coordinates when compensation is non-zero. Within this class, only
     * layoutContentPane sets it.
     */
    override val compensationMatrix = Matrix()

    final override val view: View = viewCallback.view
    override var compensation = 0
    override var displayRotation = 0

    /**
     * Fair lock held while a frame draws, a touch is dispatched, the canvas is replaced or a
     * layout is requested. lockRenderThread lets a caller hold it across several steps to stop
     * frames drawing.
     */
    private val _renderLock = ReentrantLock(true)
    private val _freezeCondition = _renderLock.newCondition()

    private val _stateHolder    = GLStateHolder(viewCallback)

    private var _canvas             : GLCanvas? = null
    private var _contentView        : GLView?   = null

    /**
     * Starts with a layout pending, so the first drawn frame lays out the content.
     * requestLayoutContentPane ignores requests while this bit is set.
     */
    private var _flags = FLAG_INITIALIZED or FLAG_NEED_LAYOUT
    private var _freeze = false
    private var _firstDraw = true
    /**
     * True while the content has accepted an ACTION_DOWN and the gesture has not ended. It gates
     * later events and whether setContentPane must send a cancel.
     */
    private var _inDownState = false
    private var _frameCountingStart = 0L
    private var _lastDrawFinishTime = 0L
    private var _frameCount = 0

    init {
        view.background = null
    }

    @WorkerThread
    private fun layoutContentPane() {
        // Clears FLAG_NEED_LAYOUT and keeps FLAG_INITIALIZED, so a request made during this layout
        // sets the bit again and causes another layout.
        this._flags = this._flags and FLAG_INITIALIZED

        var w = view.measuredWidth
        var h = view.measuredHeight

        if (this.compensation != 0) {
            this.compensation = 0
            if (this.compensation % 180 != 0) {
                this.compensationMatrix.setRotate(this.compensation.toFloat())
                this.compensationMatrix.preTranslate((-w / 2).toFloat(), (-h / 2).toFloat())
                this.compensationMatrix.postTranslate((h / 2).toFloat(), (w / 2).toFloat())
            } else {
                this.compensationMatrix.setRotate(this.compensation.toFloat(), (w / 2).toFloat(), (h / 2).toFloat())
            }
        }

        this.displayRotation = 0

        if (this.compensation % 180 != 0) {
            val tmp = w
            w = h
            h = tmp
        }

        Log.i(
            TAG,
            "rd|layout.pos.${view.left}.${view.top}.sz.${w}x${h}.comp.${compensation}"
        )

        // An unmeasured view reports 0, so layout is skipped. The flag is already cleared, so the
        // layout is not retried until requested again.
        if (w != 0 && h != 0) {
            _contentView?.measure(w, h)
            _contentView?.layout(0, 0, w, h)
        }
    }

    @WorkerThread
    private fun onDrawFrameLocked(canvas: GLCanvas) {
        if (DEBUG_FPS) {
            outputFps()
        }

        canvas.deleteRecycledResources()

        if (this._flags and FLAG_NEED_LAYOUT != 0) {
            this.layoutContentPane()
        }

        // The save and its matching restore keep the compensation rotation from accumulating
        // across frames.
        canvas.save(-1)
        this.rotateCanvas(-this.compensation, canvas)

        canvas.clearBuffer()
        _contentView?.render(canvas)

        canvas.restore()
        if (DEBUG_DRAWING_STAT && Log.isDebugBuild())
        {
            canvas.dumpStatisticsAndClear()
        }
    }

    @WorkerThread
    private fun outputFps() {
        val now = System.nanoTime()
        // The first call only starts the window. After more than 4 s the method logs
        // frames*1e9/elapsed ns using integer division, so 246 frames over 4.1 s gives 60. It then
        // starts a new window.
        if (_frameCountingStart == 0L) {
            _frameCountingStart = now
        } else if ((now - _frameCountingStart) > 4 * 1000000000L ) {
            Log.d(TAG, "fps." + (_frameCount * 1000000000L) / (now - _frameCountingStart))
            _frameCountingStart = now
            _frameCount = 0
        }
        ++_frameCount
    }

    @WorkerThread
    private fun rotateCanvas(degrees: Int, canvas: GLCanvas) {
        if (degrees == 0) {
            return
        }

        val w = this.view.measuredWidth
        val h = this.view.measuredHeight
        val cx = w/2
        val cy = h/2

        // Rotates about the view centre: translate to the centre, rotate around z, then translate
        // back. For 90 or 270 degrees the halves are swapped, so a 1080x1920 view translates by
        // (540,960) and then by (-960,-540).
        canvas.translate(cx.toFloat(), cy.toFloat())
        canvas.rotate(degrees.toFloat(), 0f, 0f, 1f)
        if (degrees % 180 != 0) {
            canvas.translate(-cy.toFloat(), -cx.toFloat())
        } else {
            canvas.translate(-cx.toFloat(), -cy.toFloat())
        }
    }

    fun dispatchTouchEvent(evt: MotionEvent): Boolean {
        if (!view.isEnabled) {
            return false
        }

        // UP and CANCEL end the gesture but are still dispatched. Any other event besides DOWN is
        // dropped unless an earlier DOWN was accepted.
        val action = evt.action
        if (action == MotionEvent.ACTION_CANCEL ||
            action == MotionEvent.ACTION_UP) {
            _inDownState = false
        } else if (!_inDownState && action != MotionEvent.ACTION_DOWN) {
            return false
        }

        var finalEvt = evt
        if (this.compensation != 0) {
            finalEvt = MotionEvent.obtain(evt)
            finalEvt.transform(this.compensationMatrix)
        }

        var handle = false
        // The native lock is taken before the render lock and released after it, so no frame draws
        // while the content handles the touch.
        lockUpdate(true)
        _renderLock.lock()
        try {
            handle = _contentView?.dispatchTouchEvent(finalEvt) ?: false
            // Only an accepted DOWN starts a tracked gesture. After a rejected DOWN, later MOVE
            // events are dropped.
            if (action == MotionEvent.ACTION_DOWN && handle) {
                _inDownState = true
            }
        } finally {
            _renderLock.unlock()
            lockUpdate(false)
        }
        return handle
    }

    override fun freeze() {
        _renderLock.lock()
        _freeze = true
        _renderLock.unlock()
    }

    /**
     * Blocks until the render lock is free and keeps it. Each call must be matched by
     * unlockRenderThread on the same thread, because the lock is owned per thread.
     */
    override fun lockRenderThread() {
        _renderLock.lock()
    }

    @MainThread
    fun onAttachedToWindow() {
        if (LOG_ATTACH_DETACH && Log.isDebugBuild()) {
            Log.d(TAG, "attach.${hashCode()}.holder.${_stateHolder.hashCode()}")
        }
    }

    @WorkerThread
    fun onContextCreated() {
        if (GLThread.LOG_SURFACE)
            Log.i(TAG, "${hashCode()}.ctx.create")

        _renderLock.lock()
        try {
            // Textures are invalidated against the old canvas before it is released and replaced,
            // all under the render lock so no frame draws meanwhile.
            BasicTexture.invalidateAllTextures(_canvas)

            _canvas?.release()
            _canvas = GLES20Canvas()
        } finally {
            _renderLock.unlock()
        }
    }

    @WorkerThread
    fun onContextDestroy() {
        if (GLThread.LOG_SURFACE)
            Log.i(TAG, "${hashCode()}.ctx.des")

        _renderLock.lock()
        try {
            BasicTexture.invalidateAllTextures(_canvas)

            _canvas?.release()
            // While _canvas is null, onDrawFrame draws nothing and onSizeChanged is ignored.
            _canvas = null
        } finally {
            _renderLock.unlock()
        }
    }

    @MainThread
    fun onDetachedFromWindow() {
        if (LOG_ATTACH_DETACH && Log.isDebugBuild()) {
            Log.d(TAG, "detach.${hashCode()}.holder.${_stateHolder.hashCode()}")
        }
        unfreeze()
    }

    @WorkerThread
    fun onDrawFrame() {
        val t0 = if (DEBUG_PROFILE_SLOW_ONLY) System.nanoTime() else 0L
        _renderLock.lock()
        // Checked under the lock. awaitUninterruptibly releases the lock while waiting, so
        // unfreeze can take it and signal, and an interrupt does not end the wait.
        while (_freeze) {
            _freezeCondition.awaitUninterruptibly()
        }
        try {
            val canvas = _canvas
            canvas?.let {
                onDrawFrameLocked(it)
            }
        } finally {
            _renderLock.unlock()
        }

        if (_firstDraw) {
            _firstDraw = false
        }

        // durationInMs runs from the previous frame's end. durationDrawInMs starts before the
        // lock, so it includes freeze waits. Gaps over 34 ms are logged.
        if (DEBUG_PROFILE_SLOW_ONLY) {
            val t = System.nanoTime()
            val durationInMs = (t - _lastDrawFinishTime) / 1000000
            val durationDrawInMs = (t - t0) / 1000000
            _lastDrawFinishTime = t
            if (durationInMs > 34) {
                Log.v(TAG, "----- SLOW ($durationDrawInMs/$durationInMs) -----")
            }
        }
    }

    fun onLayout(changed: Boolean) {
        if (changed) {
            this.requestLayoutContentPane()
        }
    }

    @MainThread
    fun onPause() {
        // Unfreezes first, so a render thread blocked in onDrawFrame is released before the state
        // holder is paused.
        unfreeze()
        _stateHolder.pause()
    }

    @MainThread
    fun onResume() {
        _stateHolder.resume()
    }

    @WorkerThread
    fun onSizeChanged(width: Int, height: Int) {
        if (GLThread.LOG_SURFACE) {
            Log.i(TAG, "${hashCode()}.surf.resize.${width}x${height}")
        }

        _canvas?.setSize(width, height)
    }

    @MainThread
    fun onSurfaceAvailable(width: Int, height: Int) {
        unfreeze()

        if (GLThread.LOG_SURFACE)
            Log.i(TAG, "sur.avail.${hashCode()}.sz.${width}x${height}")
        _stateHolder.surfaceCreated(width, height)
    }

    @MainThread
    fun onSurfaceDestroyed() {
        unfreeze()
        if (GLThread.LOG_SURFACE)
            Log.i(TAG, "sur.des.${hashCode()}")
        _stateHolder.surfaceDestroyed()
    }

    @MainThread
    fun onSurfaceRedrawNeeded() {
        _stateHolder.requestRenderAndWait()
    }

    @MainThread
    fun onSurfaceSizeChanged(width: Int, height: Int) {
        unfreeze()
        if (GLThread.LOG_SURFACE) {
            Log.i(TAG, "sur.resize.${hashCode()}.sz.${width}x${height}")
        }
        _stateHolder.surfaceChanged(width, height)
    }

    override fun requestLayoutContentPane() {
        _renderLock.lock()
        try {
            // A request is honoured only when content exists, no layout is pending and the root is
            // initialized. Repeated calls before the next frame therefore cause one layout and one
            // render request.
            if (this._contentView != null
                && (this._flags and FLAG_NEED_LAYOUT) == 0
                && ((this._flags and FLAG_INITIALIZED) != 0)) {

                this._flags = this._flags or FLAG_NEED_LAYOUT
                this.requestRender()
            }
        } finally {
            _renderLock.unlock()
        }
    }

    @AnyThread
    override fun requestRender() {
        _stateHolder.requestRenderNextFrame()
    }

    override fun setContentPane(content: GLView?) {
        if (this._contentView == content) {
            return
        }

        if (this._contentView != null) {
            // An unfinished gesture is closed with a synthetic CANCEL at (0,0), so the old content
            // sees the gesture end before it is detached.
            if (this._inDownState) {
                val now = SystemClock.uptimeMillis()
                val cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                this._contentView?.dispatchTouchEvent(cancelEvent)
                cancelEvent.recycle()
                _inDownState = false
            }
            this._contentView?.detachFromRoot()
            BasicTexture.yieldAllTextures(_canvas)
        }

        this._contentView = content

        if (this._contentView != null) {
            // Attach comes first because requestLayoutContentPane does nothing while _contentView
            // is null. A layout still pending from construction is then applied to the new content
            // on the next frame.
            this._contentView?.attachToRoot(this)
            this.requestLayoutContentPane()
        }
    }

    override fun unfreeze() {
        _renderLock.lock()
        _freeze = false
        _freezeCondition.signalAll()
        _renderLock.unlock()
    }

    override fun unlockRenderThread() {
        _renderLock.unlock()
    }
}
