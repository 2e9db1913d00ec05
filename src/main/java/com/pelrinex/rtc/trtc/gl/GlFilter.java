/*
 * Base for shader filters that each own one GL program and a set of offscreen render targets sized
 * on demand. Construction compiles the program from vertex and fragment source, then asks the
 * subclass for its ShaderTransform and runs its onInit, in that order. The apply methods forward
 * position, texture-coordinate and matrix data to that transform. ensureSize pairs each texture
 * with a framebuffer of the requested size. destroy releases those targets and deletes the
 * program, and like every GLES20 call here it needs the filter's GL context current on the calling
 * thread.
 */
package com.pelrinex.rtc.trtc.gl;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

public abstract class GlFilter {
    public static final String TAG = GlUtil.DEFAULT_TAG;
    /**
     * Framebuffer names, index-paired with textures, each array holding textureCount entries once
     * ensureSize has run; null before that and after releaseBuffers.
     */
    protected int[] framebuffers;
    protected int program;
    protected Point size;
    protected int[] textures;
    protected ShaderTransform transform;
    /**
     * Number of framebuffer/texture pairs generated and deleted; releaseBuffers uses the current
     * value, so it must match the one used when the arrays were created.
     */
    protected int textureCount = 1;

    public abstract ShaderTransform createTransform();

    public abstract void onInit();

    public abstract ByteBuffer readPixels(int textureId, int outWidth, int outHeight);

    public abstract void renderFrame(int textureId, int outWidth, int outHeight, float[] originMatrix);

    public abstract int processFrame(int textureId, int outWidth, int outHeight, float[] originMatrix);

    public abstract void copyPixelsTo(int textureId, ByteBuffer output, int outWidth, int height);

    public GlFilter(Context context, int vertexId, int fragmentId) {
        this(ShaderUtil.readShader(context, vertexId), ShaderUtil.readShader(context, fragmentId));
    }

    /**
     * createTransform and onInit run from here, before any subclass constructor body or field
     * initializer, so they cannot rely on subclass fields being set.
     */
    public GlFilter(String vs, String fs) {
        this.program = GlUtil.createProgram(vs, fs);
        this.transform = createTransform();
        onInit();
    }

    public void applyPosition(float[] position) {
        this.transform.setPosition(position);
    }

    public void applyTexture(float[] texture) {
        this.transform.setTexture(texture);
    }

    public void applyMatrix(float[] m) {
        this.transform.setMatrix(m);
    }

    public final void releaseBuffers() {
        int[] textures = this.textures;
        if (textures != null) {
            GLES20.glDeleteTextures(this.textureCount, textures, 0);
            this.textures = null;
        }
        int[] framebuffers = this.framebuffers;
        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(this.textureCount, framebuffers, 0);
            this.framebuffers = null;
        }
    }

    public void ensureSize(int w, int h) {
        Point point = this.size;

        // Recreate the framebuffer textures when they are missing or the size changed
        boolean needInit = this.framebuffers == null || this.textures == null || point == null || point.x != w || point.y != h;
        if (needInit) {
            // Old names are deleted before new ones are generated, so a resize from 1280x720 to
            // 640x360 does not leave the previous pair allocated.
            releaseBuffers();
            int count = this.textureCount;
            this.framebuffers = new int[count];
            this.textures = new int[count];
            GLES20.glGenFramebuffers(count, this.framebuffers, 0);
            GLES20.glGenTextures(this.textureCount, this.textures, 0);
            for (int i = 0; i < this.textureCount; i++) {
                attachTexture(this.textures[i], this.framebuffers[i], w, h);
            }
            this.size = new Point(w, h);
        }
    }

    public final void attachTexture(int texture, int frame, int width, int height) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Null data allocates width x height RGBA storage with undefined contents; the texture
        // then becomes the color target of frame.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frame);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        // Both bindings are reset to 0 rather than restored, so callers must rebind whatever they
        // had bound before.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void destroy() {
        releaseBuffers();
        GLES20.glDeleteProgram(this.program);
        // -1 marks the program as already deleted.
        this.program = -1;
    }
}
