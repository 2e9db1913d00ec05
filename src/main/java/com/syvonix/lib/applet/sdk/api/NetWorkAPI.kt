package com.syvonix.lib.applet.sdk.api

/** The network calls of an applet, for which the runtime's HTTP client is set up. */
enum class NetWorkAPI {
    Request,
    UploadFile,
    DownloadFile
}
