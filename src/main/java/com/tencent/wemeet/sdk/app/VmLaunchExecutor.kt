/*
 * Builds thread pools for VmLaunch work. Each createExecutor call returns a new pool of poolSize
 * threads, named by its own VmLaunchThreadFactory.
 */
package com.tencent.wemeet.sdk.app

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object VmLaunchExecutor {
    private var poolSize = 3

    /** 创建工作线程
     * @return ThreadFactory 线程工厂
     */
    fun createThreadFactory(): ThreadFactory {
        return VmLaunchThreadFactory()
    }

    /** 创建线程池
     * @return 线程池
     */
    fun createExecutor(): ExecutorService {
        // 使用 ThreadFactory 创建线程池
        val executor = ThreadPoolExecutor(
            poolSize,           // 核心线程数
            poolSize,           // 最大线程数
            60,                 // 闲置线程存活时间
            TimeUnit.SECONDS,   // 时间单位
            LinkedBlockingQueue(),// 工作队列
            createThreadFactory()
        )
        // 设置核心线程超时时间，将会回收池内所有的线程
        executor.allowCoreThreadTimeOut(true)
        // With an unbounded queue the pool never grows past poolSize and queues extra tasks. After
        // 60 s idle, every thread ends and is recreated on demand.
        return executor
    }
}
