package com.tencent.wemeet.sdk.startup

import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.process.TaskGraph

/**
 * A set of start-up tasks with no order among them, run together by [TaskManager].
 */
class TaskGroup private constructor(internal val graph: TaskGraph) {

    class Builder {
        private val builder = TaskGraph.Builder()

        fun add(task: LaunchTask): Builder {
            builder.addTask(task)
            return this
        }

        fun build(): TaskGroup = TaskGroup(builder.build())
    }
}
