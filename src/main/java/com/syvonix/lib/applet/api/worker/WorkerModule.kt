/*
 * Exposes createWorker, postWorkerMessage and terminateWorker to applets and hands each to the
 * host's WorkerManager. The manager is obtained lazily on first use. managerCreated records that,
 * so onDestroy releases the manager only if it was ever obtained, rather than fetching it just to
 * release it. createWorker answers success only when the worker's page reports ready, while the
 * other two answer as soon as the manager call returns.
 */
package com.syvonix.lib.applet.api.worker

import com.syvonix.lib.applet.api.ApiCallbacks
import com.syvonix.lib.applet.api.ApiCallbacks.ApiCallback
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.JsonUtils2
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class WorkerModule(host: Host) :
    ApiCallbacks(host.activity) {
    /**
     * Set inside the lazy initializer, so it is true exactly when workerManager has been
     * evaluated.
     */
    private var managerCreated = false
    private val workerManagerLazy = lazy {
        managerCreated = true
        WorkerManager.getInstance(host)
    }
    private val workerManager by workerManagerLazy

    override fun apis(): Array<String> {
        return arrayOf("createWorker", "postWorkerMessage", "terminateWorker")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (managerCreated) {
            workerManager.release()
        }
    }

    override fun invoke(
        event: String?,
        param: JSONObject?,
        callback: ApiCallback
    ) {
        FLog.d("WorkerModule", "onInvokeAsync event=$event param=$param")
        // A null event returns without calling back.
        if (event == null) return
        when (event) {
            "createWorker" -> {
                if (JsonUtils2.isEmpty(param)) {
                    callback.onFail(apiFail(event, "param invalid"))
                } else {
                    val workerId = param!!.opt("workerId")
                    val source = param.opt("source")
                    // opt returns null only for a missing key, so a JSON null value counts as
                    // present.
                    if (workerId != null && source != null) {
                        // optLong falls back to 0 when the value isn't numeric: "12" gives 12, and
                        // "abc" gives 0.
                        val workerIdAsLong = param.optLong("workerId")
                        val sourcePath = param.optString("source")
                        workerManager.createWorker(
                            workerIdAsLong,
                            sourcePath,
                            object : WorkerController.PageLoadListener {
                                override fun onReady() {
                                    callback.onSuccess(apiOk(event))
                                }
                            })

                    } else {
                        callback.onFail(apiFail(event, "param invalid"))
                    }
                }
            }

            "terminateWorker" -> {
                if (JsonUtils2.isEmpty(param)) {
                    // Unlike the other failures, this one is sent without an event or message.
                    callback.onFail()
                } else {
                    val workerId = param!!.opt("workerId")
                    if (workerId == null) {
                        callback.onFail(apiFail(event, "param invalid"))
                    } else {
                        val workerIdAsLong = param.optLong("workerId")
                        // Success is reported right after this call, whatever the manager finds
                        // for that id.
                        workerManager.terminateWorker(workerIdAsLong)
                        callback.onSuccess(apiOk(event))
                    }
                }
            }

            "postWorkerMessage" -> {
                if (JsonUtils2.isEmpty(param)) {
                    callback.onFail()
                } else {
                    val workerId = param!!.opt("workerId")
                    if (workerId == null) {
                        callback.onFail(apiFail(event, "param invalid"))
                    } else {
                        val workerIdAsLong = param.optLong("workerId")
                        val worker = workerManager.getWorker(workerIdAsLong)
                        if (worker == null) {
                            callback.onFail(apiFail(event, "worker not exist"))
                        } else {
                            // The whole param, workerId included, is passed on, and the controller
                            // removes workerId before delivering.
                            worker.postMessage(param)
                            callback.onSuccess(apiOk(event))
                        }
                    }
                }
            }
        }
    }
}
