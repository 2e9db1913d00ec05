package com.tencent.xcast

import android.graphics.Matrix
import android.view.View

/**
 * The root a GLView tree draws into: the host view, the content pane, the render lock shared by
 * the render and touch threads, and the display-rotation compensation applied to the canvas.
 */
interface GLRoot {
    val view: View
    val compensationMatrix: Matrix
    var compensation: Int
    var displayRotation: Int

    fun setContentPane(content: GLView?)
    fun requestLayoutContentPane()
    fun requestRender()
    fun lockRenderThread()
    fun unlockRenderThread()
    fun freeze()
    fun unfreeze()
}
