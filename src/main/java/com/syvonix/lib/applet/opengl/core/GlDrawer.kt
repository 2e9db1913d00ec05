/*
 * Draws one texture as a quad filling the viewport. The shader program is linked lazily on the
 * first draw, from a shared vertex shader and the fragment shader the TextureSource picks for its
 * kind of texture, and the attribute and uniform locations are cached beside it. Textures made by
 * createTexture are remembered so release(true) can delete them along with the program. Every call
 * issues GLES20 commands and needs a current EGL context on the calling thread; after release, the
 * next draw builds the program again.
 */
package com.syvonix.lib.applet.opengl.core

import android.opengl.GLES20
import android.opengl.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws a texture of the given source over the whole viewport, with the texture transform a
 * SurfaceTexture gives (or none). Runs on the thread whose EGL context is current.
 */
open class GlDrawer(private val source: TextureSource) {

    /**
     * 0 means no program yet: draw builds one when it sees 0, skips drawing if building fails, and
     * tries again on the next call.
     */
    private var program = 0
    private var positionLocation = 0
    private var texCoordLocation = 0
    private var texMatrixLocation = 0
    /**
     * Ids handed out by createTexture, deleted together by release(true).
     */
    private val createdTextures = mutableListOf<Int>()

    /**
     * Clip-space x,y pairs in triangle-strip order: bottom-left, bottom-right, top-left,
     * top-right, spanning -1 to 1 on both axes.
     */
    private val vertices: FloatBuffer = floatBuffer(
        floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
    )
    /**
     * Texture coordinates in the same corner order as vertices, so texture (0,0) lands on the
     * bottom-left of the viewport.
     */
    private val texCoords: FloatBuffer = floatBuffer(
        floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
    )
    /**
     * Used for uTexMatrix when draw gets a null transform, leaving the texture coordinates
     * unchanged.
     */
    private val identity = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    /** A new texture of this drawer's source type, ready to be written into. */
    fun createTexture(): Int {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        val target = source.target
        GLES20.glBindTexture(target, ids[0])
        // Linear filtering without mipmaps and clamp-to-edge wrapping suit both a 2D texture with
        // a single level and an external texture, which allows no other wrap mode.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        // Leaves no texture bound on the target once setup is done.
        GLES20.glBindTexture(target, 0)
        createdTextures.add(ids[0])
        return ids[0]
    }

    open fun draw(textureId: Int, transformMatrix: FloatArray?) {
        if (program == 0) {
            program = buildProgram(VERTEX_SHADER, source.fragmentShader)
            if (program == 0) {
                return
            }
            positionLocation = GLES20.glGetAttribLocation(program, "aPosition")
            texCoordLocation = GLES20.glGetAttribLocation(program, "aTextureCoord")
            texMatrixLocation = GLES20.glGetUniformLocation(program, "uTexMatrix")
        }
        // The view is cleared to opaque black before the quad is drawn over it.
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(source.target, textureId)
        // A SurfaceTexture transform maps the quad's 0..1 coordinates onto the part of the buffer
        // to sample; identity samples the texture as it is.
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, transformMatrix ?: identity, 0)
        GLES20.glEnableVertexAttribArray(positionLocation)
        // A stride of 8 bytes is two floats per vertex, matching the size argument 2; the same
        // holds for texCoords below.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, vertices)
        GLES20.glEnableVertexAttribArray(texCoordLocation)
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoords)
        // Four vertices as a strip form two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(texCoordLocation)
        // Unbinding the texture and program leaves neither bound for whatever draws next on this
        // context.
        GLES20.glBindTexture(source.target, 0)
        GLES20.glUseProgram(0)
    }

    /** Frees the program; with releaseSurfaces also the textures this drawer created. */
    fun release(releaseSurfaces: Boolean) {
        if (program != 0) {
            GLES20.glDeleteProgram(program)
            program = 0
        }
        // With false, the ids stay in the list and a later release(true) deletes them.
        if (releaseSurfaces && createdTextures.isNotEmpty()) {
            GLES20.glDeleteTextures(createdTextures.size, createdTextures.toIntArray(), 0)
            createdTextures.clear()
        }
    }

    private fun buildProgram(vertexSource: String, fragmentSource: String): Int {
        val vertex = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        val fragment = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        if (vertex == 0 || fragment == 0) {
            return 0
        }
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertex)
        GLES20.glAttachShader(program, fragment)
        GLES20.glLinkProgram(program)
        // Attached shaders can be flagged for deletion at once; GL frees them when the program is
        // deleted.
        GLES20.glDeleteShader(vertex)
        GLES20.glDeleteShader(fragment)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        // A failed link returns 0, which draw treats as no program.
        if (status[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program)
            return 0
        }
        return program
    }

    private fun compileShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        // A failed compile returns 0, and buildProgram then returns 0 as well.
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    private fun floatBuffer(values: FloatArray): FloatBuffer =
        ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
            put(values)
            position(0)
        }

    companion object {
        private const val VERTEX_SHADER = """
            uniform mat4 uTexMatrix;
            attribute vec4 aPosition;
            attribute vec4 aTextureCoord;
            varying vec2 vTextureCoord;
            void main() {
                gl_Position = aPosition;
                vTextureCoord = (uTexMatrix * aTextureCoord).xy;
            }
        """
    }
}
