/*
 * Handles the outcome of one OkHttp call on OkHttp's thread. Either way it first drops the task
 * from the handler's pendingCalls under remoteTaskId. A failure is then posted to the main thread.
 * A response is read here and passed to handler.sendResponse with the options captured at
 * construction, and an error while reading it is posted to the main thread too.
 */
package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.f.c.e as ShadedCall
import com.syvonix.lib.applet.f.c.s
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.utils.MainThreadHandler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The answer to one request task of RequestModuleHandler.request: the response's status, body,
 * headers and (when profiling) timings go to the applet; a failure goes through FailureHandler.
 */
internal class RequestTaskCallback(
    private val handler: RequestModuleHandler,
    private val callback: ICallback,
    private val apiName: String,
    private val remoteTaskId: String,
    private val enableProfile: Boolean,
    private val profileListener: ProfileListener?,
    private val responseType: String,
    private val taskId: String,
    private val enableChunked: Boolean
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Removed before the outcome is delivered, so the finished task is no longer found under
        // its id by the time the applet hears of it.
        handler.pendingCalls.remove(remoteTaskId)
        MainThreadHandler.get().post(FailureHandler(callback, apiName, e, ShadedCall(call)))
    }

    override fun onResponse(call: Call, response: Response) {
        handler.pendingCalls.remove(remoteTaskId)
        try {
            // bytes() reads the whole body into memory on this thread; a read failure lands in the
            // catch below, not in onFailure.
            val body = response.body?.bytes()
            val headers = HeaderConverter.toHeaderMap(s(response.headers))
            val profile = if (enableProfile) profileListener?.getMetrics(handler.context) else null
            handler.sendResponse(response.code, body, headers, responseType, profile, taskId, enableChunked, callback)
        } catch (exception: Exception) {
            MainThreadHandler.get().post(ExceptionHandler(callback, exception))
        }
    }
}
