package com.tencent.wemeet.sdk.process

import java.util.concurrent.atomic.AtomicInteger

/**
 * A set of [LaunchTask]s with the order between them; built with [Builder], run by
 * [TaskScheduler]. Timings of the run are kept in [getInfoMap].
 */
class TaskGraph private constructor(
    val tasks: List<LaunchTask>,
    private val prerequisites: Map<LaunchTask, List<LaunchTask>>,
) {
    /** Told when the run starts, after each task, and when every task has finished. */
    var callback: TaskCallback? = null

    internal val tracker = StartupTracker()

    private val dependents: Map<LaunchTask, List<LaunchTask>> =
        tasks.associateWith { task -> tasks.filter { task in prerequisitesOf(it) } }

    private val finishedCount = AtomicInteger(0)

    @Volatile
    private var completed = false

    fun prerequisitesOf(task: LaunchTask): List<LaunchTask> = prerequisites[task].orEmpty()

    fun dependentsOf(task: LaunchTask): List<LaunchTask> = dependents[task].orEmpty()

    /** Task name to its run time in ms, plus "ProjectFinish"; null until the whole graph has run. */
    fun getInfoMap(): Map<String, String>? = if (completed) HashMap(tracker.timings) else null

    /** Counts [task] as finished; true when it was the last one. */
    internal fun markFinished(task: LaunchTask, durationMs: Long): Boolean {
        tracker.recordTask(task.name, durationMs)
        val done = finishedCount.incrementAndGet()
        callback?.onProgress(task.name, done * 100 / tasks.size.coerceAtLeast(1))
        if (done == tasks.size) {
            completed = true
            return true
        }
        return false
    }

    class Builder {
        private val tasks = LinkedHashSet<LaunchTask>()
        private val prerequisites = LinkedHashMap<LaunchTask, MutableList<LaunchTask>>()
        private var current: LaunchTask? = null

        /** Adds [task]; a following [after]/[afterAll] names what it waits for. */
        fun addTask(task: LaunchTask): Builder {
            tasks.add(task)
            current = task
            return this
        }

        fun after(task: LaunchTask): Builder {
            val target = checkNotNull(current) { "after() needs addTask() first" }
            prerequisites.getOrPut(target) { mutableListOf() }.add(task)
            return this
        }

        fun afterAll(vararg tasks: LaunchTask): Builder {
            tasks.forEach { after(it) }
            return this
        }

        /**
         * Throws IllegalStateException when a task waits for one that is not in the graph, or
         * when the order has a cycle, so no task could ever start.
         */
        fun build(): TaskGraph {
            prerequisites.forEach { (task, before) ->
                before.forEach {
                    check(it in tasks) { "${task.name} waits for ${it.name}, which is not in the graph" }
                }
            }
            val remaining = tasks.associateWith { prerequisites[it].orEmpty().size }.toMutableMap()
            val ready = ArrayDeque(remaining.filterValues { it == 0 }.keys)
            var ordered = 0
            while (ready.isNotEmpty()) {
                val task = ready.removeFirst()
                ordered++
                tasks.filter { task in prerequisites[it].orEmpty() }.forEach {
                    val left = remaining.getValue(it) - 1
                    remaining[it] = left
                    if (left == 0) ready.addLast(it)
                }
            }
            check(ordered == tasks.size) { "launch tasks wait for each other in a cycle" }
            return TaskGraph(tasks.toList(), prerequisites.mapValues { it.value.toList() })
        }
    }
}
