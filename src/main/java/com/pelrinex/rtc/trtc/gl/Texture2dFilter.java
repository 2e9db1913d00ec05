/*
 * Runs a single-texture program on GlFilter. onInit points the sampler at unit 0, and every
 * drawing method here goes through draw, which binds the source to textureTarget() on unit 0,
 * loads the matrix into the transform and draws a four-vertex strip. renderFrame draws into
 * whatever framebuffer is bound. processFrame calls ensureSize, clears framebuffers[0], draws into
 * it and returns textures[0]. copyPixelsTo runs processFrame with the identity matrix and reads
 * that framebuffer back. Subclasses change only the fragment shader and textureTarget.
 */
package com.pelrinex.rtc.trtc.gl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Draws a 2D texture through the texture matrix: onto the current surface, into this filter's own
 * texture, or out to memory as RGBA pixels.
 */
public class Texture2dFilter extends GlFilter {
    /**
     * Package-visible because YuvConverter2 links it with its own fragment shader; the matrix
     * moves only the texture coordinates, and positions pass through unchanged.
     */
    static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    public Texture2dFilter() {
        this(FRAGMENT_SHADER);
    }

    protected Texture2dFilter(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
    }

    /** The target the source texture is bound to. */
    protected int textureTarget() {
        return GLES20.GL_TEXTURE_2D;
    }

    @Override
    public ShaderTransform createTransform() {
        return new ShaderTransform(program, "aPosition", "aTextureCoord", "uTexMatrix");
    }

    @Override
    public void onInit() {
        GLES20.glUseProgram(program);
        // The sampler reads unit 0, which is the unit draw activates; the uniform stays with the
        // program, so it is set once.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
        GLES20.glUseProgram(0);
    }

    private void draw(int textureId, float[] matrix) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget(), textureId);
        // A null matrix makes the transform use a fresh identity, which copyPixelsTo relies on.
        transform.setMatrix(matrix);
        transform.apply();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        transform.unbind();
        GLES20.glBindTexture(textureTarget(), 0);
        GLES20.glUseProgram(0);
    }

    @Override
    public void renderFrame(int textureId, int outWidth, int outHeight, float[] originMatrix) {
        GLES20.glViewport(0, 0, outWidth, outHeight);
        draw(textureId, originMatrix);
    }

    /** Draws into this filter's texture (outWidth x outHeight) and gives its id. */
    @Override
    public int processFrame(int textureId, int outWidth, int outHeight, float[] originMatrix) {
        ensureSize(outWidth, outHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        GLES20.glViewport(0, 0, outWidth, outHeight);
        // Cleared to transparent black so nothing of an earlier frame is left where the geometry
        // does not draw.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        draw(textureId, originMatrix);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return textures[0];
    }

    @Override
    public ByteBuffer readPixels(int textureId, int outWidth, int outHeight) {
        if (outWidth * outHeight <= 0) {
            return null;
        }
        // Four bytes per RGBA pixel: for 640 x 360 this allocates 921,600 bytes.
        ByteBuffer output = ByteBuffer.allocateDirect(outWidth * outHeight * 4);
        copyPixelsTo(textureId, output, outWidth, outHeight);
        return output;
    }

    /** The texture scaled to outWidth x height, as RGBA rows (bottom row first) into [output]. */
    @Override
    public void copyPixelsTo(int textureId, ByteBuffer output, int outWidth, int height) {
        if (outWidth * height <= 0) {
            return;
        }
        // With the identity matrix, the pixels read back are the source texture only scaled to the
        // output size.
        processFrame(textureId, outWidth, height, null);
        // processFrame unbinds its framebuffer before returning, so it is bound again for the
        // read.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        // Rewound before the read so GL writes from the start, and again after it so the caller
        // reads from the start.
        output.position(0);
        GLES20.glReadPixels(0, 0, outWidth, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, output);
        output.position(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
