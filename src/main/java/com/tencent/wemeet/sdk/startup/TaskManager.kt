package com.tencent.wemeet.sdk.startup

import android.content.Context
import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.process.TaskGraph
import com.tencent.wemeet.sdk.process.TaskScheduler

/**
 * Queues task groups and single tasks on the process's [TaskScheduler] and starts them.
 */
class TaskManager private constructor(private val scheduler: TaskScheduler) {

    fun addGroup(group: TaskGroup) {
        scheduler.schedule(group.graph)
    }

    fun addTask(task: LaunchTask) {
        scheduler.schedule(TaskGraph.Builder().addTask(task).build())
    }

    fun start() {
        scheduler.start()
    }

    companion object {
        @Volatile
        private var instance: TaskManager? = null

        /** Null when [context] is null or no scheduler can be had. */
        @JvmStatic
        fun getInstance(context: Context?): TaskManager? {
            val scheduler = TaskScheduler.getInstance(context) ?: return null
            return instance ?: synchronized(this) {
                instance ?: TaskManager(scheduler).also { instance = it }
            }
        }
    }
}
