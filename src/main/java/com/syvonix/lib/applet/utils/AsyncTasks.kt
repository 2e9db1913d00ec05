package com.syvonix.lib.applet.utils

import android.os.AsyncTask
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

/**
 * Runs a block off the main thread and reports on the main thread: onStart before it runs, then
 * onSuccess with its result or onError with what it threw, then onFinish/onComplete. A task
 * bound to a host (withHost) reports nothing once the host's activity is finishing.
 */
object AsyncTasks {

    class Task<T> internal constructor(private val block: (AsyncScope) -> T) :
        AsyncTask<Unit, Unit, Task.Outcome<T>>(), AsyncScope {

        class Outcome<T>(val value: T?, val error: Throwable?)

        private var startAction: (() -> Unit)? = null
        private var successAction: ((T) -> Unit)? = null
        private var errorAction: ((Throwable) -> Unit)? = null
        private val finishActions = ArrayList<() -> Unit>()
        private var host: Host? = null

        fun onStart(action: () -> Unit) = apply { startAction = action }

        fun onSuccess(action: (T) -> Unit) = apply { successAction = action }

        fun onError(action: (Throwable) -> Unit) = apply { errorAction = action }

        fun onFinish(action: () -> Unit) = apply { finishActions.add(action) }

        fun onComplete(action: () -> Unit) = apply { finishActions.add(action) }

        fun withHost(host: Host) = apply {
            this.host = host
            start()
        }

        /** Runs the task on the thread pool. */
        fun start(): Task<T> {
            executeOnExecutor(THREAD_POOL_EXECUTOR)
            return this
        }

        fun execute(): Task<T> = start()

        private fun hostGone(): Boolean = host?.activity?.let { it.isFinishing || it.isDestroyed } ?: false

        override fun onPreExecute() {
            startAction?.invoke()
        }

        override fun doInBackground(vararg params: Unit?): Outcome<T> =
            try {
                Outcome(block(this), null)
            } catch (e: Throwable) {
                FLog.e("AsyncTasks", "task failed", e)
                Outcome(null, e)
            }

        override fun onPostExecute(result: Outcome<T>) {
            if (hostGone()) return
            val error = result.error
            if (error != null) {
                errorAction?.invoke(error)
            } else {
                @Suppress("UNCHECKED_CAST")
                successAction?.invoke(result.value as T)
            }
            finishActions.forEach { it() }
        }

        override fun onCancelled(result: Outcome<T>?) {
            if (hostGone()) return
            finishActions.forEach { it() }
        }

        /** Binds the task to the host without starting it; nothing is reported once the host's activity is finishing. */
        fun bindTo(host: Host) = apply { this.host = host }
    }

    /** A task of [block]; it runs when started (start, execute or withHost). */
    @JvmStatic
    fun <T> create(block: (AsyncScope) -> T): Task<T> = Task(block)

    /** Like [create]; the caller starts the task after setting its callbacks. */
    @JvmStatic
    fun <T> runAsync(block: (AsyncScope) -> T): Task<T> = Task(block)

    /** A task of [block] with [params] handed to it. */
    @JvmStatic
    fun <P, T> createWithParams(params: P, block: (AsyncScope, P) -> T): Task<T> =
        Task { scope -> block(scope, params) }
}
