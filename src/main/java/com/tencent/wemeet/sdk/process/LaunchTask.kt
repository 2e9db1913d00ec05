package com.tencent.wemeet.sdk.process

/**
 * One step of the SDK's start-up. [TaskScheduler] runs it once every task it was added
 * [after][TaskGraph.Builder.after] has finished.
 *
 * @param name the name its timing is recorded under
 * @param dependenciesFinishQueueEndThread true runs it on the thread that finished its last
 * prerequisite, right after it; false hands it to the scheduler's worker threads
 */
abstract class LaunchTask(
    val name: String,
    val dependenciesFinishQueueEndThread: Boolean = false,
) : Runnable {
    override fun toString(): String = "LaunchTask($name)"
}
