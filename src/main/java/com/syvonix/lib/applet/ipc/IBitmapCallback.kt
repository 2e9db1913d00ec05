package com.syvonix.lib.applet.ipc

import android.graphics.Bitmap

/** Gets a captured picture of the applet's page (null when none could be taken). */
interface IBitmapCallback {
    fun onResult(bitmap: Bitmap?)
}
