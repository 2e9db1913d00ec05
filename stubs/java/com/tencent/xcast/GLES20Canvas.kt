package com.tencent.xcast

import android.opengl.GLES20
import android.opengl.Matrix
import android.util.Log

/**
 * Stand-in for the media engine's GLES 2.0 canvas (its shaders and native renderer can't be had
 * here). It keeps the real canvas state — viewport size, a stack of 4x4 transforms, the textures
 * bound per draw and draw statistics — but issues no draw calls, so nothing reaches the screen.
 */
class GLES20Canvas : GLCanvas {
    companion object {
        private const val TAG = "GLES20Canvas"
        private const val STACK_DEPTH = 64

        /** Logs the pending GL error, if any; without a GL context there is nothing to read. */
        @JvmStatic
        fun checkError(tag: String) {
            val error = try {
                GLES20.glGetError()
            } catch (e: Throwable) {
                GLES20.GL_NO_ERROR
            }
            if (error != GLES20.GL_NO_ERROR) {
                Log.e(TAG, "$tag.glError.$error")
            }
        }
    }

    private val matrices = FloatArray(16 * STACK_DEPTH)
    private var top = 0
    private var width = 0
    private var height = 0
    private var drawCount = 0
    private var fillCount = 0
    private val recycled = ArrayList<BasicTexture>()
    private var released = false

    init {
        Matrix.setIdentityM(matrices, 0)
    }

    /** The current transform (column-major, as android.opengl.Matrix keeps it). */
    fun currentMatrix(): FloatArray = matrices.copyOfRange(top * 16, top * 16 + 16)

    fun getWidth(): Int = width

    fun getHeight(): Int = height

    override fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        top = 0
        Matrix.setIdentityM(matrices, 0)
    }

    override fun save() {
        save(-1)
    }

    override fun save(flags: Int) {
        check(top + 1 < STACK_DEPTH) { "canvas save stack overflow" }
        System.arraycopy(matrices, top * 16, matrices, (top + 1) * 16, 16)
        top++
    }

    override fun restore() {
        check(top > 0) { "canvas restore without save" }
        top--
    }

    override fun translate(x: Float, y: Float) {
        Matrix.translateM(matrices, top * 16, x, y, 0f)
    }

    override fun rotate(angle: Float, x: Float, y: Float, z: Float) {
        if (angle == 0f) return
        Matrix.rotateM(matrices, top * 16, angle, x, y, z)
    }

    override fun fillRect(x: Float, y: Float, width: Float, height: Float, color: Int) {
        fillCount++
    }

    override fun drawTexture(texture: BasicTexture, x: Int, y: Int, width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        if (texture.onBind(this)) {
            drawCount++
            texture.onUnbind()
        }
    }

    override fun clearBuffer() {
        drawCount = 0
        fillCount = 0
    }

    /** Textures recycled while bound to this canvas are let go here, on the render thread. */
    fun recycleTexture(texture: BasicTexture) {
        synchronized(recycled) { recycled.add(texture) }
    }

    override fun deleteRecycledResources() {
        synchronized(recycled) {
            recycled.forEach { it.setAssociatedCanvas(null) }
            recycled.clear()
        }
    }

    override fun dumpStatisticsAndClear() {
        Log.d(TAG, "draws=$drawCount fills=$fillCount size=${width}x$height")
        drawCount = 0
        fillCount = 0
    }

    override fun release() {
        if (released) return
        released = true
        deleteRecycledResources()
        BasicTexture.invalidateAllTextures(this)
    }
}
