package com.syvonix.lib.applet.modules.imageloader

import android.graphics.Bitmap

/** Receives an image ImageLoader decoded, on the main thread. */
interface BitmapCallback {

    fun onLoadSuccess(bitmap: Bitmap)

    fun onLoadFailure()
}
