package com.syvonix.lib.applet.modules.imageloader

import java.io.File

/** Receives the local file ImageLoader fetched an image into, on the main thread. */
interface FileCallback {

    fun onLoadSuccess(file: File)

    fun onLoadFailure()
}
