/*
 * Bitmap loader callback that passes a loaded bitmap, tagged with its key, to the handler on the
 * host activity's UI thread.
 */
package com.syvonix.lib.applet.main.host

import android.graphics.Bitmap

import com.syvonix.lib.applet.modules.imageloader.BitmapCallback

private class BitmapLoadCallback(
    private val host: AppHost,
    private val onLoaded: (String, Bitmap) -> Unit,
    private val key: String
) : BitmapCallback {

    override fun onLoadSuccess(bitmap: Bitmap) {
        host.activity.runOnUiThread {
            onLoaded(key, bitmap)
        }
    }

    /**
     * Failures are dropped, so onLoaded is never called for this key.
     */
    override fun onLoadFailure() {}
}
