package com.tencent.wemeet.sdk.process

import android.content.Context
import android.os.SystemClock
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs the start-up [TaskGraph]s of the process: each task as soon as its prerequisites have
 * finished, on a small pool of worker threads. The after-launch graph starts once the start-up
 * graphs are done.
 */
class TaskScheduler private constructor() {
    private val threadIndex = AtomicInteger(0)
    private var executor: ExecutorService? = null
    private val graphs = mutableListOf<TaskGraph>()
    private var afterLaunchGraph: TaskGraph? = null
    private val pendingGraphs = AtomicInteger(0)

    @Volatile
    private var stopped = false

    /** Per graph, how many prerequisites each task still waits for. */
    private val waiting = ConcurrentHashMap<LaunchTask, AtomicInteger>()

    @Synchronized
    fun schedule(graph: TaskGraph) {
        graphs.add(graph)
    }

    @Synchronized
    fun scheduleAfterLaunch(graph: TaskGraph) {
        afterLaunchGraph = graph
    }

    @Synchronized
    fun start() {
        stopped = false
        val pool = executor ?: Executors.newFixedThreadPool(POOL_SIZE) { runnable ->
            Thread(runnable, "VmLaunch-${threadIndex.incrementAndGet()}")
        }.also { executor = it }
        val toRun = graphs.toList()
        graphs.clear()
        if (toRun.isEmpty()) {
            afterLaunchGraph?.let { afterLaunchGraph = null; run(it, pool) }
            return
        }
        pendingGraphs.set(toRun.size)
        toRun.forEach { run(it, pool) }
    }

    /** Tasks not yet started are dropped; running ones finish. */
    @Synchronized
    fun stop() {
        stopped = true
        executor?.shutdown()
        executor = null
    }

    private fun run(graph: TaskGraph, pool: ExecutorService) {
        graph.tracker.beginProjectLaunch()
        graph.callback?.onStarted()
        graph.tasks.forEach { waiting[it] = AtomicInteger(graph.prerequisitesOf(it).size) }
        graph.tasks.filter { graph.prerequisitesOf(it).isEmpty() }.forEach { submit(graph, it, pool) }
    }

    private fun submit(graph: TaskGraph, task: LaunchTask, pool: ExecutorService) {
        if (stopped) return
        try {
            pool.execute { execute(graph, task, pool) }
        } catch (e: Exception) {
            LoggerHolder.w(LogTag.DEFAULT, "launch task ${task.name} not started: ${e.message}")
        }
    }

    private fun execute(graph: TaskGraph, task: LaunchTask, pool: ExecutorService) {
        if (stopped) return
        graph.tracker.beginTask(task.name)
        val start = SystemClock.elapsedRealtime()
        try {
            task.run()
        } catch (t: Throwable) {
            // A failed step is logged and counted as finished, so the tasks after it still run.
            LoggerHolder.e(LogTag.DEFAULT, "launch task ${task.name} failed", t)
        }
        graph.tracker.endTask(task.name)
        val last = graph.markFinished(task, SystemClock.elapsedRealtime() - start)
        graph.dependentsOf(task).forEach { next ->
            if (waiting[next]?.decrementAndGet() == 0) {
                if (next.dependenciesFinishQueueEndThread) execute(graph, next, pool) else submit(graph, next, pool)
            }
        }
        if (last) onGraphFinished(graph, pool)
    }

    private fun onGraphFinished(graph: TaskGraph, pool: ExecutorService) {
        graph.tracker.endProjectLaunch()
        graph.callback?.onFinished()
        val next = synchronized(this) {
            if (pendingGraphs.decrementAndGet() > 0) return
            afterLaunchGraph.also { afterLaunchGraph = null }
        }
        if (next != null && !stopped) run(next, pool)
    }

    companion object {
        private const val POOL_SIZE = 3

        @Volatile
        private var instance: TaskScheduler? = null

        /** The process's scheduler; [context] is only checked to come from a live app. */
        @JvmStatic
        fun getInstance(context: Context?): TaskScheduler? {
            if (context == null) return null
            return instance ?: synchronized(this) {
                instance ?: TaskScheduler().also { instance = it }
            }
        }
    }
}
