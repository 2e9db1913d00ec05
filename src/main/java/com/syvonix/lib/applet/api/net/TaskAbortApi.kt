/*
 * Handles "taskAbort" by passing a task id to the request, download or upload API given at
 * construction, chosen by the type parameter. A null API skips the abort. The callback is never
 * invoked, on success or failure.
 */
package com.syvonix.lib.applet.api.net

import android.content.Context

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback

import org.json.JSONObject

class TaskAbortApi(
    context: Context,
    private val requestHandler: RequestApi?,
    private val downloadHandler: DownloadFileApi?,
    private val uploadHandler: UploadModule?
) : BaseApi(context) {

    override fun apis(): Array<String> {
        return arrayOf("taskAbort")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback?) {
        // A missing type defaults to "request". An empty taskId, or a type outside the three
        // below, does nothing.
        val type = param.optString("type", "request")
        val taskId = param.optString("taskId")
        if (taskId.isNullOrEmpty() || type == null) {
            return
        }
        when (type) {
            "request" -> {
                requestHandler?.cancelRequest(taskId)
            }
            "downloadFile" -> {
                downloadHandler?.abortDownload(taskId)
            }
            "uploadFile" -> {
                uploadHandler?.cancelUpload(taskId)
            }
        }
    }
}
