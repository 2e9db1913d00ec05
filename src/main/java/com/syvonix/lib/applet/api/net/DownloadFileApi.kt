/*
 * Exposes the single "downloadFile" event and forwards it to a DownloadHandler created on first
 * use; any other event fails at once. abortDownload cancels one task by the id it is given.
 * onDestroy cancels every task, and it also creates the handler if it was never used.
 */
package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host

import org.json.JSONObject

/**
 * DownloadFileModule文件下载模块
 */
class DownloadFileApi(host: Host) : BaseApi(host.activity) {

    private val handlerLazy = lazy {
        DownloadHandler(host)
    }

    private fun getDownloadModuleHandler() = handlerLazy.value

    private fun download(event: String, param: JSONObject, callback: ICallback) {
        getDownloadModuleHandler().download(event, param, callback)
    }

    override fun apis(): Array<String> {
        return arrayOf("downloadFile")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        if (event == "downloadFile") {
            download(event, param, callback)
        } else {
            callback.onFail()
        }
    }

    fun abortDownload(event: String) {
        getDownloadModuleHandler().cancelTask(event)
    }

    override fun onDestroy() {
        getDownloadModuleHandler().cancelAll()
    }
}
