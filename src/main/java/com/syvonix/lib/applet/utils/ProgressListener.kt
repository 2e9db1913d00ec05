package com.syvonix.lib.applet.utils

/** Hears how far a request or response body has been sent or read. */
interface ProgressListener {
    fun onProgress(bytesWritten: Long, contentLength: Long, done: Boolean)
}
