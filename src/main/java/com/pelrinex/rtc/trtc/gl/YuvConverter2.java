package com.pelrinex.rtc.trtc.gl;

import android.opengl.GLES20;

/**
 * Turns a frame held as a Y plane (one-byte alpha texture) and an interleaved UV plane (half size,
 * luminance-alpha texture: U in luminance, V in alpha) into an RGBA 2D texture. Its own output is
 * a 2D texture, so it draws and reads that as a Texture2dFilter does.
 */
public class YuvConverter2 extends Texture2dFilter {
    private static final String YUV_FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D yTexture;\n"
                    + "uniform sampler2D uvTexture;\n"
                    + "void main() {\n"
                    + "  float y = texture2D(yTexture, vTextureCoord).a;\n"
                    + "  vec4 uv = texture2D(uvTexture, vTextureCoord);\n"
                    + "  float u = uv.r - 0.5;\n"
                    + "  float v = uv.a - 0.5;\n"
                    + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
                    + "}\n";

    private int yuvProgram = -1;
    private ShaderTransform yuvTransform;

    public YuvConverter2() {
        super();
    }

    /**
     * Converts the two planes of a width x height frame through [matrix] into this converter's
     * texture and gives its id.
     */
    public int convert(int yTexture, int uvTexture, int width, int height, float[] matrix) {
        if (yuvProgram == -1) {
            yuvProgram = GlUtil.createProgram(VERTEX_SHADER, YUV_FRAGMENT_SHADER);
            yuvTransform = new ShaderTransform(yuvProgram, "aPosition", "aTextureCoord", "uTexMatrix");
        }
        ensureSize(width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(yuvProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(yuvProgram, "yTexture"), 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uvTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(yuvProgram, "uvTexture"), 1);
        yuvTransform.setMatrix(matrix);
        yuvTransform.apply();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        yuvTransform.unbind();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return textures[0];
    }

    @Override
    public void destroy() {
        if (yuvProgram != -1) {
            GLES20.glDeleteProgram(yuvProgram);
            yuvProgram = -1;
        }
        super.destroy();
    }
}
