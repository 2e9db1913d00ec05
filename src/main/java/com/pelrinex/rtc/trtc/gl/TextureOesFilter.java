/*
 * Reuses all of Texture2dFilter's drawing and reading and changes two things: a fragment shader
 * that samples through samplerExternalOES under the external-image extension, and textureTarget,
 * so draw binds the source to the external target instead of GL_TEXTURE_2D.
 */
package com.pelrinex.rtc.trtc.gl;

/**
 * Texture2dFilter for external (OES) textures, as a camera or a decoder fills them.
 */
public class TextureOesFilter extends Texture2dFilter {
    private static final int GL_TEXTURE_EXTERNAL_OES = 0x8D65;

    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    public TextureOesFilter() {
        super(FRAGMENT_SHADER);
    }

    @Override
    protected int textureTarget() {
        return GL_TEXTURE_EXTERNAL_OES;
    }
}
