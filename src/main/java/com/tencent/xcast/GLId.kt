/*
 * Abstracts the GL calls that create, configure and delete texture, buffer and framebuffer names,
 * so callers need not use GLES20 directly.
 */
package com.tencent.xcast

internal interface GLId {
    fun generateTexture(): Int

    fun glDeleteBuffers(n: Int, buffers: IntArray, offset: Int)

    fun glDeleteFramebuffers(n: Int, buffers: IntArray, offset: Int)

    fun glDeleteTextures(n: Int, textures: IntArray, offset: Int)

    fun glGenBuffers(n: Int, buffers: IntArray, offset: Int)

    fun setTextureParameters(tex: Int, target: Int, pos: Int)
}
