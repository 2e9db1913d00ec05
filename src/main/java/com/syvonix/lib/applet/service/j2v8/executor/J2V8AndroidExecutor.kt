/*
 * Runs a V8 runtime on its own HandlerThread. When the looper is ready, onLooperPrepared loads the
 * J2V8 native library, creates the runtime on that thread and passes it to the subclass through
 * onRuntimeCreated. post() queues work onto the same thread. start() must run before post or
 * release, because the handler is built from the thread's looper.
 */
package com.syvonix.lib.applet.service.j2v8.executor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.CpuUtils

internal abstract class J2V8AndroidExecutor(private val context: Context) : HandlerThread("V8-Async"), J2V8Executor {
    companion object {
        private const val TAG = "J2V8AndroidExecutor"
    }

    private val handler: Handler by lazy { Handler(looper) }
    private lateinit var v8: V8

    /**
     * 加载j2v8的so并在当前线程创建V8运行时
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    override fun onLooperPrepared() {
        super.onLooperPrepared()

        // A failed load is only logged, and runtime creation below still runs.
        try {
            System.load(ActivityUtils.getSoPath(context.applicationContext, CpuUtils.getCpuAbi()))
        } catch (t: Throwable) {
            FLog.e(TAG, "load j2v8 so failed", t)
        }
        v8 = V8.createV8RuntimeForSyvonix(null, ActivityUtils.getSoPath(context.applicationContext, CpuUtils.getCpuAbi()))
        onRuntimeCreated(v8)
    }

    override fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    override fun release() {
        // Pending tasks are dropped first. The release is then queued so it runs on the V8 thread
        // that created the runtime, and quitSafely still lets that queued release run before the
        // looper stops.
        handler.removeCallbacksAndMessages(null)
        handler.post { v8.release(false) }
        quitSafely()
    }
}
