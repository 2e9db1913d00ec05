/*
 * Lets one thread block until another thread hands it work. Tasks go onto a deque: the single ui
 * deque, or one binder deque per thread id. A waiting thread runs tasks from its deque until one
 * returns true, and the awake methods push a task that returns true to end that wait. Binder
 * deques come from a shared pool and are cleared and returned to it after a wait.
 */
package com.tencent.wemeet.ipc

import android.os.Handler
import android.os.Looper
import androidx.core.util.Pools
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicLong

internal class CrossCallUtil private constructor() {

    companion object {
        val instance = CrossCallUtil()

        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * -1 matches no thread id, so until a caller sets this through getUiThreadId, runUiTask
         * always posts to the main handler.
         */
        private val uiThreadId = AtomicLong(-1L)
        private val uiTaskList = LinkedBlockingDeque<() -> Boolean>()
        private val binderTaskLists = ConcurrentHashMap<Long, LinkedBlockingDeque<() -> Boolean>>()
        /**
         * Keeps up to 100 emptied deques for reuse; acquire returns null when the pool is empty,
         * and a new deque is made instead.
         */
        private val binderTaskListPool = Pools.SynchronizedPool<LinkedBlockingDeque<() -> Boolean>>(100)

        private fun runTask(function: () -> Boolean) {
            function()
        }

    }

    private fun getBinderTaskList(threadId: Long): LinkedBlockingDeque<() -> Boolean> {
        return binderTaskLists.getOrPut(threadId) {
            binderTaskListPool.acquire() ?: LinkedBlockingDeque()
        }
    }

    fun getUiThreadId(): AtomicLong {
        return uiThreadId
    }

    fun runUiTask(function: () -> Boolean) {
        // From any thread other than the recorded ui thread, the task is posted to the main looper
        // and run there directly; only a call made on the ui thread itself queues work for
        // waitUiTask.
        if (uiThreadId.get() != Thread.currentThread().id) {
            mainHandler.post { runTask(function) }
            return
        }
        if (uiTaskList.size > 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "runUiTask, uiTaskList.size > 0, size = ${uiTaskList.size}", null, "unknown_file", "unknown_method", 0)
        }
        // addFirst with takeFirst makes the deque last-in first-out, so the newest task runs next.
        uiTaskList.addFirst(function)
    }

    fun runBinderTask(threadId: Long, function: () -> Boolean) {
        val taskList = getBinderTaskList(threadId)
        if (taskList.size > 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "runBinderTask, binderTaskList.size > 0, size = ${taskList.size}", null, "unknown_file", "unknown_method", 0)
        }
        taskList.addFirst(function)
    }

    // Runs queued tasks until one of them returns true.
    fun waitUiTask() {
        // takeFirst blocks while the deque is empty, so the thread sleeps until work arrives; a
        // task returning false keeps the loop going.
        do {
            val task = uiTaskList.takeFirst()
            val stop = task()
        } while (!stop)
        if (uiTaskList.size > 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "waitUiTask, uiTaskList.size > 0, size = ${uiTaskList.size}", null, "unknown_file", "unknown_method", 0)
        }
    }

    // Runs queued tasks until one of them returns true.
    fun waitBinderTask(threadId: Long) {
        val taskList = getBinderTaskList(threadId)
        do {
            val task = taskList.takeFirst()
            val stop = task()
        } while (!stop)
        if (taskList.size > 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "waitBinderTask, binderTaskList.size > 0, size = ${taskList.size}", null, "unknown_file", "unknown_method", 0)
        }
        // The ui thread's deque stays mapped; any other thread's deque is cleared and pooled, so a
        // later wait on that id gets a fresh one.
        if (threadId != uiThreadId.get()) {
            binderTaskLists.remove(threadId)?.let {
                it.clear()
                binderTaskListPool.release(it)
            }
        }
    }

    fun awakeUiTask() {
        // Being pushed first, this true-returning task is taken next and ends the current
        // waitUiTask loop.
        runUiTask { true }
    }

    fun awakeBinderTask(threadId: Long) {
        runBinderTask(threadId) { true }
    }

}
