package com.syvonix.lib.applet.net2.download

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.request.model.DownloadResult

/**
 * Runs one download per key at a time: a result enqueued while another with the same key is
 * running waits and gets that download's outcome. A failed download is handed back to the
 * caller's retry block up to MAX_RETRIES times before the error is reported.
 */
internal object DownloadHelper {

    private const val MAX_RETRIES = 2

    private val waiting = HashMap<String, MutableList<DownloadResult<*>>>()
    private val retries = HashMap<String, Int>()

    fun <T> enqueue(result: DownloadResult<T>, start: () -> Unit) {
        val first = synchronized(waiting) {
            val list = waiting.getOrPut(result.key) { mutableListOf() }
            list.add(result)
            list.size == 1
        }
        if (first) start()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> handleSuccess(result: DownloadResult<T>, value: T) {
        finish(result.key) { (it.callback as FinCallback<T>?)?.onSuccess(value) }
    }

    fun <T> handleError(code: Int, message: String, result: DownloadResult<T>, retry: (DownloadResult<T>) -> Unit) {
        val tries = synchronized(waiting) {
            val n = retries[result.key] ?: 0
            if (n < MAX_RETRIES) retries[result.key] = n + 1
            n
        }
        if (tries < MAX_RETRIES) {
            retry(result)
        } else {
            finish(result.key) { it.callback?.onError(code, message) }
        }
    }

    private fun finish(key: String, each: (DownloadResult<*>) -> Unit) {
        val list = synchronized(waiting) {
            retries.remove(key)
            waiting.remove(key)
        } ?: return
        list.forEach(each)
    }
}
