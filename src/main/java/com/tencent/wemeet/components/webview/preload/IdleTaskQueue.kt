/*
 * Runs IdleTask objects from one shared instance while the main thread's MessageQueue is idle.
 * addTask queues work, and a single IdleHandler is registered while tasks remain. On each idle
 * pass, drainQueue pops tasks from the head and acts on each status. For example, with [A, B], A
 * returns 0 and is dropped, then B returns 2. B is re-added at the tail and the pass stops with
 * the handler kept.
 */
package com.tencent.wemeet.components.webview.preload

import android.os.Looper
import android.os.MessageQueue

/**
 * 多任务空闲下执行的 task 队列
 */
class IdleTaskQueue private constructor() {
    private val tasks = ArrayList<IdleTask>(5)

    private var idleHandlerPosted = false

    /**
     * Its Boolean result keeps the handler registered when true and removes it when false.
     */
    private val idleHandler = MessageQueue.IdleHandler { drainQueue(this@IdleTaskQueue) }

    fun removeTaskById(taskId: Int): Boolean {
        val it = tasks.iterator()
        while (it.hasNext()) {
            val item = it.next()
            if (item.taskId == taskId) {
                // Returning right after removal keeps the iterator from being advanced past the
                // change.
                this.tasks.remove(item)
                return true
            }
        }
        return false
    }

    fun addTask(task: IdleTask) {
        // Calls off the main thread are silently ignored.
        if (Looper.myLooper() != Looper.getMainLooper()) return

        for (i: IdleTask in tasks) {
            if (i.taskId == task.taskId) return
        }

        tasks.add(task)
        if (tasks.isNotEmpty() && !idleHandlerPosted) {
            // This flag stops the same handler being registered twice.
            idleHandlerPosted = true
            Looper.myQueue().addIdleHandler(idleHandler)
        }
    }

    companion object {
        val instance = IdleTaskQueue()

        const val serviceTaskId = 1

        /**
         * 2: 重新入队, 等待下次空闲; 1: 本次空闲结束; 其他: 继续执行下一个任务
         *
         * @return 是否仍有任务, 需要保留 IdleHandler
         */
        private fun drainQueue(ref: IdleTaskQueue): Boolean {
            while (!ref.tasks.isEmpty()) {
                val task = ref.tasks.removeAt(0)
                val status = task.getStatus()
                if (2 == status) {
                    ref.tasks.add(task)
                    break
                } else if (1 == status) {
                    break
                }
            }
            // The flag is kept in step with the return value, so the next addTask re-registers
            // once the handler is gone.
            ref.idleHandlerPosted = !ref.tasks.isEmpty()
            return ref.idleHandlerPosted
        }
    }

}
