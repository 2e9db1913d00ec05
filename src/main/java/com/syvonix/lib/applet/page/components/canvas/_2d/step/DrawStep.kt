package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.graphics.Canvas

/**
 * One parsed canvas command. Created once, prepared when its batch arrives, drawn on every frame
 * it is part of, recycled when it leaves the context's caches.
 */
interface DrawStep {

    /** The command (method) name the step was built from. */
    var name: String

    fun onCreate()

    fun onPrepare()

    fun onDraw(canvas: Canvas)

    fun onRecycle()
}
