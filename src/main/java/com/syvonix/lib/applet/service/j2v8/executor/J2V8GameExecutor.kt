/*
 * Hosts the V8 runtime on a canvas render thread instead of on a thread of its own. The native
 * library is loaded when the object is constructed. start() registers a render callback through
 * AppletHomeControllers. On the first surface creation, that callback creates the runtime, injects
 * the surface globals, hands the runtime to onRuntimeCreated and unregisters itself. post() sends
 * each task to the same render thread, so scripts run where the runtime was created.
 */
package com.syvonix.lib.applet.service.j2v8.executor

import android.annotation.SuppressLint
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.canvas.surface2.SurfaceRenderer
import com.syvonix.lib.applet.canvas2.CanvasView
import com.syvonix.lib.applet.main.AppletHomeControllers
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.CpuUtils

@SuppressLint("UnsafeDynamicallyLoadedCode")
internal abstract class J2V8GameExecutor(private val activity: FinAppHomeActivity) : J2V8Executor {

    companion object {
        private const val TAG = "J2V8GameExecutor"
    }

    private lateinit var v8runtime: V8

    /**
     * A failed load is only logged, and construction still succeeds.
     */
    init {
        try {
            System.load(
                ActivityUtils.getSoPath(
                    activity.applicationContext,
                    CpuUtils.getCpuAbi()
                )
            )
        } catch (t: Throwable) {
            FLog.e(TAG, "load j2v8 so failed", t)
        }

        FLog.d(TAG, "J2V8GameExecutor init --->")
    }

    /**
     * The runnable reaches the render thread only through a surface callback registered with
     * AppletHomeControllers. Its timing therefore follows when that callback is invoked with the
     * CanvasView.
     */
    override fun post(runnable: Runnable) {
        addSurfaceCallback { surface ->
            surface.runOnRenderThread(runnable)
        }
    }

    override fun start() {
        addSurfaceCallback { surface ->
            surface.addRenderCallback(object : SurfaceRenderer.RenderCallback {
                override fun onSurfaceCreated() {
                    // The isInitialized check keeps a repeated surface creation from building a
                    // second runtime while this callback is still registered.
                    if (!this@J2V8GameExecutor::v8runtime.isInitialized) {
                        v8runtime = V8.createV8RuntimeForSyvonix(
                            null,
                            ActivityUtils.getSoPath(
                                activity.applicationContext,
                                CpuUtils.getCpuAbi()
                            )
                        )

                        // Globals are injected before onRuntimeCreated, so subclass setup already
                        // sees the surface bindings.
                        surface.injectGlobals(v8runtime)

                        onRuntimeCreated(v8runtime)
                        // 只执行一次
                        surface.removeRenderCallback(this)
                    }
                }

                override fun onThreadCreated() {
                    FLog.d(TAG, "onThreadCreated")
                }

                override fun onSurfaceDestroyed() {
                    FLog.d(TAG, "onSurfaceDestroyed")
                }

                override fun onThreadDestroyed() {
                    FLog.d(TAG, "onThreadDestroyed")
                }
            })
        }
    }

    override fun release() {

    }

    private fun addSurfaceCallback(block: (surface: CanvasView) -> Unit) {
        getSurfaceManager().addSurfaceCallback(block)
    }

    /**
     * Looked up from the activity on every call instead of being cached in a field.
     */
    private fun getSurfaceManager(): AppletHomeControllers =
        AppletHomeControllers.getInstance(activity)
}
