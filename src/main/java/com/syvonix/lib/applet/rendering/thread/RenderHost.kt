package com.syvonix.lib.applet.rendering.thread

/** A thread that drawing work is handed to. */
interface RenderHost {

    /** Stops the thread; work still queued is dropped. */
    fun stop()

    fun isRunning(): Boolean

    /** Removes [runnable] from the queue if it has not run yet. */
    fun cancel(runnable: Runnable)

    /** Whether the caller runs on this thread. */
    fun isCurrentThread(): Boolean

    /** Runs [runnable] at once when called on this thread, else queues it. */
    fun runOrPost(runnable: Runnable)
}
