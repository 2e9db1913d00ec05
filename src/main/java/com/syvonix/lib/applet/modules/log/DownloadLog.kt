package com.syvonix.lib.applet.modules.log

private const val TAG = "AppletDownload"

/** Logs the start of a package download of [appId] from [url]. */
fun logDownloadRequest(appId: String, url: String) {
    FLog.d(TAG, "download request, appId: $appId, url: $url")
}

/** Logs how a package download of [appId] from [url] ended: the saved file's name or the error. */
fun logDownloadResponse(success: Boolean, appId: String, url: String, filename: String?, error: String?) {
    if (success) {
        FLog.d(TAG, "download success, appId: $appId, url: $url, file: $filename")
    } else {
        FLog.e(TAG, "download failed, appId: $appId, url: $url, file: $filename, error: $error")
    }
}
