/*
 * Scales a texture so it fills the output while keeping its aspect ratio, with any overflow
 * cropped evenly on both sides. Each size setter recomputes a viewport rectangle once both sizes
 * are non-empty. draw applies that viewport to GL and then hands the drawing to GlDrawer.
 */
package com.syvonix.lib.applet.render

import android.graphics.Rect
import android.opengl.GLES20
import com.syvonix.lib.applet.opengl.core.GlDrawer
import com.syvonix.lib.applet.opengl.core.TextureSource
import com.syvonix.lib.applet.geometry.MutableSize

class CenterCropDrawer(name: String, source: TextureSource) : GlDrawer(source) {

    val inputSize = MutableSize(0, 0)
    val outputSize = MutableSize(0, 0)
    private val viewport = Rect()

    fun setInputSize(width: Int, height: Int) {
        inputSize.width = width
        inputSize.height = height
        updateViewport()
    }

    fun setOutputSize(width: Int, height: Int) {
        outputSize.width = width
        outputSize.height = height
        updateViewport()
    }

    private fun updateViewport() {
        // While either size is empty, the viewport keeps its previous value, which is empty at
        // first, so draw leaves the GL viewport alone.
        if (inputSize.isEmpty() || outputSize.isEmpty()) return

        val scaleX = outputSize.width.toFloat() / inputSize.width
        val scaleY = outputSize.height.toFloat() / inputSize.height
        val w: Int
        val h: Int
        // The larger scale is used so that both dimensions cover the output. For example, input
        // 1920x1080 and output 1080x1080 give scaleX 0.5625 and scaleY 1.0, so scaleY wins and the
        // image stays 1920x1080.
        if (scaleX.compareTo(scaleY) >= 0) {
            w = (inputSize.width * scaleX).toInt()
            h = (inputSize.height * scaleX).toInt()
        } else {
            w = (inputSize.width * scaleY).toInt()
            h = (inputSize.height * scaleY).toInt()
        }

        // When the scaled image is larger than the output, these offsets are negative and centre
        // the crop. Continuing the example, x = (1080 - 1920) / 2 = -420 and y = 0, which gives
        // the viewport (-420, 0, 1500, 1080).
        val x = (outputSize.width - w) / 2
        val y = (outputSize.height - h) / 2

        viewport.set(x, y, w + x, h + y)
    }

    override fun draw(textureId: Int, transformMatrix: FloatArray?) {
        if (!viewport.isEmpty) {
            GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height())
        }
        super.draw(textureId, transformMatrix)
    }

    companion object

}
