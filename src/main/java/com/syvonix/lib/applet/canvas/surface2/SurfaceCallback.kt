/*
 * Contract that a surface-backed drawing target implements so the render side can bind it to a
 * SurfaceHolder with a RenderThreadCallback, follow format and size changes, tear it down and hand
 * out a Bitmap.
 */
package com.syvonix.lib.applet.canvas.surface2

import android.graphics.Bitmap
import android.view.SurfaceHolder
import com.syvonix.lib.applet.canvas.surface.thread.RenderThreadCallback

internal interface SurfaceCallback {
    companion object {
        private val begin: Boolean = true
    }

    fun attach(holder: SurfaceHolder, callback: RenderThreadCallback)

    fun detach(holder: SurfaceHolder, callback: RenderThreadCallback)

    fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int,
        callback: RenderThreadCallback
    )

    fun onDestroy()

    fun getBitmap(): Bitmap
}
