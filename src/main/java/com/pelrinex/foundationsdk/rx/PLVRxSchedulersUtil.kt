package com.pelrinex.foundationsdk.rx

import io.reactivex.Scheduler

object PLVRxSchedulersUtil {

    /**
     * Each call schedules the runnable directly, so no Worker is left undisposed.
     */
    fun runOn(scheduler: Scheduler, runnable: () -> Unit) {
        scheduler.scheduleDirect(runnable)
    }

    @JvmStatic
    fun runOn(scheduler: Scheduler, runnable: Runnable) {
        scheduler.scheduleDirect(runnable)
    }

}
