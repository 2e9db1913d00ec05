package com.syvonix.lib.applet.api.worker

import com.syvonix.lib.applet.main.host.Host
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * The workers of one running applet, by the id its service gave each.
 */
class WorkerManager private constructor(private val host: Host) {

    private val workers = ConcurrentHashMap<Long, WorkerController>()

    /** Starts a worker running [scriptSrc]; a worker already under [workerId] is replaced. */
    fun createWorker(workerId: Long, scriptSrc: String, listener: WorkerController.PageLoadListener) {
        workers[workerId] = WorkerController(host, workerId, scriptSrc, listener)
    }

    fun getWorker(workerId: Long): WorkerController? = workers[workerId]

    /** Drops the worker: it gets no more messages. */
    fun terminateWorker(workerId: Long) {
        workers.remove(workerId)
    }

    /** Drops every worker of the applet and the manager itself. */
    fun release() {
        workers.clear()
        synchronized(managers) { managers.remove(host) }
    }

    companion object {
        private val managers = WeakHashMap<Host, WorkerManager>()

        fun getInstance(host: Host): WorkerManager =
            synchronized(managers) { managers.getOrPut(host) { WorkerManager(host) } }
    }
}
