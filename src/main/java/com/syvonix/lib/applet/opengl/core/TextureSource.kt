package com.syvonix.lib.applet.opengl.core

import android.opengl.GLES11Ext
import android.opengl.GLES20

/** Where a drawer's texture comes from: a plain 2D texture, or an external one (camera, SurfaceTexture). */
class TextureSource(val type: TextureSourceType) {

    enum class TextureSourceType {
        TEXTURE_2D,
        TEXTURE_EXT
    }

    /** The GL texture target of this source. */
    val target: Int
        get() = when (type) {
            TextureSourceType.TEXTURE_2D -> GLES20.GL_TEXTURE_2D
            TextureSourceType.TEXTURE_EXT -> GLES11Ext.GL_TEXTURE_EXTERNAL_OES
        }

    /** The fragment shader that samples this kind of texture. */
    val fragmentShader: String
        get() = when (type) {
            TextureSourceType.TEXTURE_2D -> """
                precision mediump float;
                varying vec2 vTextureCoord;
                uniform sampler2D sTexture;
                void main() {
                    gl_FragColor = texture2D(sTexture, vTextureCoord);
                }
            """.trimIndent()
            TextureSourceType.TEXTURE_EXT -> """
                #extension GL_OES_EGL_image_external : require
                precision mediump float;
                varying vec2 vTextureCoord;
                uniform samplerExternalOES sTexture;
                void main() {
                    gl_FragColor = texture2D(sTexture, vTextureCoord);
                }
            """.trimIndent()
        }
}
