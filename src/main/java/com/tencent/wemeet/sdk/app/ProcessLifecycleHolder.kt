/*
 * Derives one app-wide Lifecycle from counts of started and resumed activities. ON_START and
 * ON_RESUME go out when a count rises from 0 to 1. ON_PAUSE and ON_STOP are held back 700 ms after
 * the last pause, so moving from one activity to the next does not make the state flap. init must
 * run once before any activity callback, because it creates the handler and registers the
 * callbacks that drive the counters.
 */
package com.tencent.wemeet.sdk.app

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

object ProcessLifecycleHolder : LifecycleOwner {
    // 应用状态管理
    // 设置延迟时间，这个时间内重新回到前台，不影响App的生命状态
    private const val TIME_DELAY_MS: Long = 700
    // 用于管理App的生命周期
    private val registry = LifecycleRegistry(this)
    // 是否已初始化
    private var mInitialized = false
    // 已启动、已恢复的Activity数量
    private var startedCount = 0
    private var resumedCount = 0
    private var isStopped = true
    private var isPaused = true
    /**
     * Set in setup before the activity callbacks are registered, so the counting methods never
     * reach it uninitialized.
     */
    private lateinit var mHandler: Handler
    private val delayedPauseRunnable = Runnable { this.runDelayedPause() }

    // 辅助方法
    // 当App中已启动的Activity数量从0变为1时，App回到前台
    private fun dispatchStart() {
        if (++startedCount != 1)
            return

        if (isStopped) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            isStopped = false
        }
    }

    /**
     * Example: A pauses (resumed 1 to 0, pause posted), then B resumes within 700 ms (0 to 1).
     * isPaused is still false, so the pending pause is cancelled and no event is sent.
     */
    private fun dispatchResume() {
        if (++resumedCount != 1)
            return

        if (isPaused) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            isPaused = false
        } else {
            // 如果isPaused是false，说明之前存在尚未执行的延迟暂停事件，直接移除这个事件回调
            mHandler.removeCallbacks(delayedPauseRunnable)
        }
    }

    private fun deferPause() {
        if (--resumedCount != 0)
            return

        // 当App中的所有Activity调用onPause()一段时间后，才分发暂停事件
        mHandler.postDelayed(delayedPauseRunnable, TIME_DELAY_MS)
    }

    // 当App中已启动的Activity数量从1变为0时，App回到后台
    private fun decrementStarted() {
        if (--startedCount != 0) {
            return
        }
        // ON_STOP goes out here only when the delayed pause has already run; otherwise
        // runDelayedPause sends it right after its ON_PAUSE.
        dispatchStop()
    }

    private fun dispatchPause() {
        // Guards against an activity that resumed after the pause was posted.
        if (resumedCount == 0) {
            isPaused = true
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    private fun dispatchStop() {
        if (startedCount == 0 && isPaused) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            isStopped = true
        }
    }

    private fun runDelayedPause() {
        dispatchPause()
        dispatchStop()
    }

    /**
     * 分发App的ON_CREATE事件，并监听所有Activity的生命周期
     */
    private fun setup(context: Context) {
        // 在主线程创建Handler，用于延迟分发暂停事件
        mHandler = Handler(Looper.getMainLooper())
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        // 设置所有Activity的生命周期监听
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(ForegroundActivityCallbacks())
    }

    // ------------------------------对外API------------------------------
    /**
     * 在对应Activity的OnResume方法中调用
     */
    fun activityResumed() {
        dispatchResume()
    }

    fun activityPaused() {
        deferPause()
    }

    fun activityStopped() {
        decrementStarted()
    }

    @Synchronized
    fun init(context: Context) {
        // A second call throws IllegalStateException.
        check(!mInitialized)

        setup(context)
        mInitialized = true
    }

    override val lifecycle: Lifecycle
        get() = registry

    /**
     * 在对应Activity的OnStart方法中调用
     */
    fun activityStarted() {
        dispatchStart()
    }
}
