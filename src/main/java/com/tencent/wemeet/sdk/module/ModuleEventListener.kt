/*
 * Receives module events and download progress; ModuleManager passes each call on to every
 * registered listener.
 */
package com.tencent.wemeet.sdk.module

interface ModuleEventListener {
    fun onEvent(name: String, eventType: Int, eventCode: Int, sessionId: Int, desc: String)
    fun onProgress(moduleName: String, bytesDownloaded: Int, totalBytesToDownload: Int)

    companion object
}
