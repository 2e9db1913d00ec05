/*
 * Implements GLId over the static GLES20 bindings. Each method forwards to one or a few GL calls
 * and then runs GLES20Canvas.checkError with a tag naming the call, so an error is reported right
 * after the call that raised it. setTextureParameters binds a texture to a unit, then sets linear
 * filtering, edge clamping and anisotropy.
 */
package com.tencent.xcast

import android.opengl.GLES20

internal class GLES20IdImpl : GLId {
    companion object {
        /**
         * Read lazily on first access, which happens inside setTextureParameters. The float is
         * then cached in the companion and shared by every instance.
         */
        private val MAX_ANISOTROPY by lazy {
            val aniso = FloatArray(1)
            android.opengl.GLES20.glGetFloatv(34047, aniso, 0)
            aniso[0]
        }
    }
    /**
     * Scratch output buffer reused by generateTexture, so no array is allocated per call.
     */
    private val _tempIntArray = IntArray(1)

    override fun generateTexture(): Int {
        android.opengl.GLES20.glGenTextures(1, _tempIntArray, 0)
        GLES20Canvas.checkError("GLES20IdImpl.glGenTextures." + _tempIntArray[0])
        return _tempIntArray[0]
    }

    override fun glDeleteBuffers(n: Int, buffers:IntArray, offset: Int) {
        android.opengl.GLES20.glDeleteBuffers(n, buffers, offset)
        GLES20Canvas.checkError("GLES20IdImpl.glDeleteBuffers")
    }

    override fun glDeleteFramebuffers(n: Int, buffers:IntArray, offset: Int) {
        android.opengl.GLES20.glDeleteFramebuffers(n, buffers, offset)
        GLES20Canvas.checkError("GLES20IdImpl.glDeleteFramebuffers")
    }

    override fun glDeleteTextures(n: Int, textures:IntArray, offset: Int) {
        android.opengl.GLES20.glDeleteTextures(n, textures, offset)
        GLES20Canvas.checkError("GLES20IdImpl.glDeleteTextures")
    }

    override fun glGenBuffers(n: Int, buffers: IntArray, offset:Int) {
        android.opengl.GLES20.glGenBuffers(n, buffers, offset)
        GLES20Canvas.checkError("GLES20IdImpl.glGenBuffers")
    }

    /**
     * pos goes straight to glActiveTexture, so it is a unit constant such as GL_TEXTURE0, not an
     * index. The texture stays bound to that unit afterwards.
     */
    override fun setTextureParameters(tex: Int, target: Int, pos: Int) {
        android.opengl.GLES20.glActiveTexture(pos)
        android.opengl.GLES20.glBindTexture(target, tex)
        GLES20Canvas.checkError("GLES20IdImpl.glBindTexture.tex.$tex")

        android.opengl.GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        android.opengl.GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        android.opengl.GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        android.opengl.GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20Canvas.checkError("GLES20IdImpl.glTexParameter.tex.$tex")

        // 34046: max anisotropy texture parameter
        android.opengl.GLES20.glTexParameterf(target, 34046,
            MAX_ANISOTROPY
        )
        GLES20Canvas.checkError("GLES20IdImpl.glTexParameter.tex.$tex")
    }

}
