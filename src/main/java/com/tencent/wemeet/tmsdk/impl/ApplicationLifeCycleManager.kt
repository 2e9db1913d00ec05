/*
 * Debounces activity lifecycle events into app-level states and sends them to the internal service
 * through setApplicationStatus. The tracker registered in attachMainApplication calls the notify
 * functions, which drive two counters. The first start after a stop, or at launch, sends ON_START
 * at once, and the first resume after a pause sends ON_RESUME at once. A resume count dropping to
 * zero only schedules a check 700 ms later, which sends ON_PAUSE and then ON_STOP. A resume
 * arriving before that check cancels it, so switching or recreating activities sends nothing. All
 * state lives in one lazily created instance, which @MainThread marks for main-thread use.
 */
package com.tencent.wemeet.tmsdk.impl

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import com.tencent.wemeet.tmsdk.api.InternalService
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

/**
 * 管理生命周期和native层同步
 * 主要是防抖
 */
@MainThread
class ApplicationLifeCycleManager private constructor() {

    internal var startCount = 0
    internal var resumeCount = 0

    private lateinit var internalService: InternalService
    /**
     * True initially and after ON_PAUSE is sent. It gates both ON_RESUME and ON_STOP, so ON_STOP
     * can only follow a sent ON_PAUSE.
     */
    private var resumeDispatched = true
    private var startDispatched = true
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so that removeCallbacks in handleResume can cancel the pending
     * check.
     */
    private val deferredCheck = Runnable { runDeferredCheck(this) }



    private fun dispatchPauseIfIdle() {
        if (resumeCount != 0){
            return
        }
        resumeDispatched = true
        internalService.setApplicationStatus(Const.AppState.ON_PAUSE.ordinal)
    }

    private fun dispatchStopIfIdle() {
        // Example of going to the background: the pause drops resumeCount to 0 and posts the
        // check. The stop drops startCount to 0 but returns here, because no pause has been sent
        // yet. 700 ms later the check sends ON_PAUSE, and then this test passes and ON_STOP is
        // sent.
        if (startCount != 0 || !resumeDispatched) {
            return
        }
        internalService.setApplicationStatus(Const.AppState.ON_STOP.ordinal)
        startDispatched = true
    }

    private fun handleStart() {
        startCount += 1
        SDKLogUtils.info { "handleStart startCount:$startCount" }
        if (startCount != 1 || !startDispatched) {
            return
        }
        SDKLogUtils.debug { "dispatch ON_START" }
        internalService.setApplicationStatus(Const.AppState.ON_START.ordinal)
        startDispatched = false

    }

    private fun handleResume() {
        resumeCount += 1
        SDKLogUtils.info { "handleResume resumeCount:$resumeCount" }
        if(resumeCount != 1) {
            return
        }
        if (resumeDispatched) {
            SDKLogUtils.debug { "dispatch ON_RESUME" }
            internalService.setApplicationStatus(Const.AppState.ON_RESUME.ordinal)
            resumeDispatched = false
        } else {
            // 未及时触发PAUSE，移除pause的跟踪
            mHandler.removeCallbacks(deferredCheck)
        }
    }

    private fun handlePaused() {
        resumeCount -= 1
        SDKLogUtils.info { "handlePaused resumeCount:$resumeCount" }
        // Clamping keeps a pause or stop that has no counted resume or start from pushing the
        // counter below zero.
        if (resumeCount < 0) {
            resumeCount = 0
        }
        if (resumeCount == 0) {
            // 延迟检查是否需要分发PAUSE和STOP
            mHandler.postDelayed(deferredCheck, 700L)
        }
    }

    private fun handleStop() {
        startCount -= 1
        SDKLogUtils.info { "handleStop startCount:$startCount" }
        if (startCount < 0) {
            startCount = 0
        }
        dispatchStopIfIdle()
    }


    // 生命周期事件码
     fun onLifecycleEvent(event: Int) {
        // Codes other than these four are ignored.
        when (event) {
            4 -> handleStart()
            3 -> handleResume()
            2 -> handlePaused()
            6 -> handleStop()
        }
    }

    fun attachMainApplication(application: Application){
        // Repeated calls return here, so the tracker is registered only once. internalService is
        // assigned before registering because every handler uses it.
        if (::internalService.isInitialized) {
            return
        }
        internalService = ServiceRegistry.getProxy(Const.ServiceType.TYPE_INTERNAL) as InternalService
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))
    }

    fun initInternal(application: Application) {
        (ServiceRegistry.getServiceImpl(Const.ServiceType.TYPE_INTERNAL) as InternalServiceImpl).initInternal(application)
    }


    companion object {
        // 保存单例引用
        private var instance : ApplicationLifeCycleManager? = null

        /**
         * Creates the instance on the first call and returns the cached one after that.
         */
        fun obtain(): ApplicationLifeCycleManager? {
            return instance?:ApplicationLifeCycleManager().also {
                instance = it
            }

        }

        /**
         * pause未及时触发时检查pause和stop
         */
        private fun runDeferredCheck(lifecycleManager: ApplicationLifeCycleManager) {
            lifecycleManager.dispatchPauseIfIdle()
            lifecycleManager.dispatchStopIfIdle()
        }

        fun notifyStart(lifecycleManager: ApplicationLifeCycleManager) {
            lifecycleManager.handleStart()
        }

        fun notifyResume(lifecycleManager: ApplicationLifeCycleManager) {
            lifecycleManager.handleResume()
        }

        fun notifyPaused(lifecycleManager: ApplicationLifeCycleManager) {
            lifecycleManager.handlePaused()
        }

        fun notifyStop(lifecycleManager: ApplicationLifeCycleManager) {
            lifecycleManager.handleStop()
        }

    }

}
