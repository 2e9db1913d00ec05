/*
 * Gathers GL texture utilities for a frame pipeline. The class owns an offscreen
 * texture/framebuffer pair sized on demand, uploads and reads back RGBA pixels, and copies
 * textures. Frames are routed through filters created lazily and keyed by texture type, and
 * through a lazily created YUV converter. Filter-backed methods build the FilterHolder on first
 * use, and destroy tears down the offscreen pair, the filters and the converter. TextureTransform
 * carries the 4x4 matrix and the rotation that filterTexture and applyScaleType use to decide when
 * width and height swap. Every method issues GLES20 calls and so needs the GL context current on
 * the calling thread.
 */
package com.pelrinex.rtc.trtc.gl;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.widget.ImageView;

import java.nio.ByteBuffer;

public class ImageProcessor {
    public static final String TAG = "ImageUtil";
    /**
     * Number of offscreen texture/framebuffer pairs; getTexture, getTextureId and readPixels only
     * ever use index 0.
     */
    protected int count = 1;
    /**
     * Created on first use by any filter-backed method; destroy clears its filters but keeps the
     * holder itself.
     */
    public FilterHolder filterHolder;
    protected int[] framebuffers;
    protected Point size;
    protected int[] textures;
    /**
     * Created by the first convertYuvToTexture call; destroy destroys it and sets it back to null.
     */
    public YuvConverter2 yuvConverter;

    public ByteBuffer convert(ByteBuffer data, PixelFormat format, PixelFormat toFormat, int w, int h) {
        return null;
    }

    /**
     * Returns the first offscreen texture after making sure it is w x h, reallocating it and
     * losing its contents when the size differs.
     */
    public int getTexture(int w, int h) {
        ensureSize(w, h);
        return this.textures[0];
    }

    /**
     * Gives texture w x h RGBA storage with linear filtering and edge clamping, attaches it to
     * framebuffer as color attachment 0, then leaves both bindings at 0.
     */
    public final void attachTexture(int texture, int framebuffer, int w, int h) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Deletes count names from each array; a second call does nothing because both arrays are set
     * to null.
     */
    public final void release() {
        int[] textures = this.textures;
        if (textures != null) {
            GLES20.glDeleteTextures(this.count, textures, 0);
            this.textures = null;
        }
        int[] framebuffers = this.framebuffers;
        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(this.count, framebuffers, 0);
            this.framebuffers = null;
        }
    }

    public final void ensureSize(int w, int h) {
        Point point = this.size;

        // Recreate the framebuffer textures when they are missing or the size changed
        boolean needInit = this.framebuffers == null || this.textures == null || point == null || point.x != w || point.y != h;
        if (needInit) {
            // Deleting first keeps a resize from leaving the previous pair allocated; size is only
            // recorded after every new pair is attached.
            release();
            int count = this.count;
            this.framebuffers = new int[count];
            this.textures = new int[count];
            GLES20.glGenFramebuffers(count, this.framebuffers, 0);
            GLES20.glGenTextures(this.count, this.textures, 0);
            for (int i = 0; i < this.count; i++) {
                attachTexture(this.textures[i], this.framebuffers[i], w, h);
            }
            this.size = new Point(w, h);
        }
    }

    /**
     * -1 means ensureSize has not run yet or release has cleared the textures.
     */
    public int getTextureId() {
        int[] textures = this.textures;
        if (textures == null) {
            return -1;
        }
        return textures[0];
    }

    /**
     * Runs in this order: own offscreen pair, then the cached filters, then the converter, which
     * is also dropped so the next convertYuvToTexture builds a new one.
     */
    public void destroy() {
        release();
        FilterHolder filterHolder = this.filterHolder;
        if (filterHolder != null) {
            filterHolder.releaseFilters();
        }
        GlFilter filter = this.yuvConverter;
        if (filter != null) {
            filter.destroy();
            this.yuvConverter = null;
        }
    }

    /**
     * Reads the first offscreen texture as tightly packed RGBA, 4 bytes per pixel, so 640x360
     * gives a 921600-byte direct buffer. Returns null when there is no texture or w*h is 0.
     */
    public ByteBuffer readPixels(int w, int h) {
        int[] textures = this.textures;
        if (textures == null) {
            return null;
        }
        int t = textures[0];
        if (t == -1) {
            return null;
        }
        int pixelCount = w * h;
        if (pixelCount == 0) {
            return null;
        }
        ByteBuffer output = ByteBuffer.allocateDirect(pixelCount * 4);
        output.position(0);
        int[] tempFrameBuffers = new int[1];
        // A temporary framebuffer makes the read independent of whatever is currently bound; as a
        // side effect the texture's filter and wrap parameters are set to linear and clamp.
        GLES20.glGenFramebuffers(1, tempFrameBuffers, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, t);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, tempFrameBuffers[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, t, 0);
        // glReadPixels starts at the lower-left corner, so the first row in output is the
        // texture's bottom row.
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, output);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Both bindings end at 0 and the temporary framebuffer is deleted, so each call releases
        // the framebuffer it made.
        GLES20.glDeleteFramebuffers(1, tempFrameBuffers, 0);
        return output;
    }

    /**
     * format serves as both the internal and the source format, as GLES 2 requires; data must hold
     * width*height texels of that format, for example 4 bytes each for GL_RGBA. The caller owns
     * the returned texture and must delete it.
     */
    public final int loadTexture(ByteBuffer data, int width, int height, int format) {
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        int textureId = textureIds[0];
        GlUtil.checkGlError("glGenTextures");
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GlUtil.checkGlError("loadImageTexture");
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, data);
        GlUtil.checkGlError("loadImageTexture");
        return textureId;
    }

    /**
     * Same readback as readPixels but for a texture id supplied by the caller; only -1 is rejected
     * as a missing texture.
     */
    public ByteBuffer readTexturePixels(int texture, int w, int h) {
        if (texture == -1) {
            return null;
        }
        int pixelCount = w * h;
        if (pixelCount == 0) {
            return null;
        }
        ByteBuffer output = ByteBuffer.allocateDirect(pixelCount * 4);
        output.position(0);
        int[] tempFrameBuffers = new int[1];
        GLES20.glGenFramebuffers(1, tempFrameBuffers, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, tempFrameBuffers[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, output);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, tempFrameBuffers, 0);
        return output;
    }

    public boolean copyTexture(int sourceTextureId, int destTextureId, int w, int h) {
        if (sourceTextureId == -1 || destTextureId == -1) {
            return false;
        }
        if (w * h == 0) {
            return false;
        }
        int[] tempFrameBuffers = new int[1];
        GLES20.glGenFramebuffers(1, tempFrameBuffers, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, tempFrameBuffers[0]);
        // The source is attached to a temporary framebuffer because glCopyTexImage2D copies from
        // the bound framebuffer into the bound texture.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, sourceTextureId, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, destTextureId);
        // This redefines level 0 of the destination as a w x h RGBA image, replacing any earlier
        // size it had.
        GLES20.glCopyTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 0, 0, w, h, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, tempFrameBuffers, 0);
        // glGetError reports the oldest pending error flag, so an error left by earlier unrelated
        // calls also makes this return false.
        int err = GLES20.glGetError();
        if (err != 0) {
            Integer.toHexString(err);
            return false;
        }
        return true;
    }

    /**
     * Only a Texture2D destination is supported, and -1 is returned otherwise. A rotation of 90 or
     * 270 swaps the output size, so 1280x720 with rotation 90 is processed as 720x1280. Because
     * getRotation is used, -270 also counts as rotated.
     */
    public int filterTexture(int srcTextureId, TextureType srcTextureType, TextureType destTextureType, int width, int height, TextureTransform transform) {
        if (destTextureType != TextureType.Texture2D) {
            return -1;
        }
        if (this.filterHolder == null) {
            this.filterHolder = new FilterHolder();
        }
        boolean shouldFlip = transform.getRotation() % 180 == 90;
        return this.filterHolder.getFilter(srcTextureType).processFrame(srcTextureId, shouldFlip ? height : width, shouldFlip ? width : height, transform.getMatrix());
    }

    public int convertYuvToTexture(ByteBuffer y, ByteBuffer uv, int width, int height, TextureTransform textureTransform) {
        if (this.yuvConverter == null) {
            this.yuvConverter = new YuvConverter2();
        }
        int[] yuvTextures = new int[2];
        // Y is uploaded at full size as GL_ALPHA, one byte per texel. Interleaved UV is uploaded
        // as two-byte GL_LUMINANCE_ALPHA texels at half size each way, so 640x480 gives a 320x240
        // UV texture; odd sizes round down.
        int yTextures = GlUtil.loadTexture(y, width, height, GLES20.GL_ALPHA);
        yuvTextures[0] = yTextures;
        int uvTextures = GlUtil.loadTexture(uv, width / 2, height / 2, GLES20.GL_LUMINANCE_ALPHA);
        yuvTextures[1] = uvTextures;
        int result = this.yuvConverter.convert(yTextures, uvTextures, width, height, textureTransform.getMatrix());
        // Both plane textures are deleted once convert returns; only the converter's result id is
        // handed back.
        GlUtil.deleteTextures(yuvTextures);
        return result;
    }

    /**
     * Only RGBA8888 output is supported. The size is scaled and truncated toward zero, so 1280x720
     * at 0.5 reads 640x360, and a width of 1001 at 0.3 gives 300.
     */
    public ByteBuffer readScaledPixels(int srcTextureId, TextureType srcTextureType, PixelFormat toFormat, int w, int h, float scaledFactor) {
        if (toFormat != PixelFormat.RGBA8888) {
            return null;
        }
        if (this.filterHolder == null) {
            this.filterHolder = new FilterHolder();
        }
        return this.filterHolder.getFilter(srcTextureType).readPixels(srcTextureId, (int) (((float) w) * scaledFactor), (int) (((float) h) * scaledFactor));
    }

    public void fillScaledPixels(int srcTextureId, ByteBuffer dest, TextureType srcTextureType, PixelFormat destPixelFormat, int w, int h, float scaledFactor) {
        if (destPixelFormat == PixelFormat.RGBA8888) {
            if (this.filterHolder == null) {
                this.filterHolder = new FilterHolder();
            }
            // Other formats leave dest untouched with no return value to signal it; the scaled
            // size rounds the same way as in readScaledPixels.
            this.filterHolder.getFilter(srcTextureType).copyPixelsTo(srcTextureId, dest, (int) (((float) w) * scaledFactor), (int) (((float) h) * scaledFactor));
        }
    }

    /**
     * A scale factor of 1.0 keeps the read size equal to the bitmap size, so the w*h*4 bytes fill
     * the bitmap exactly.
     */
    public Bitmap toBitmap(int srcTextureId, TextureType srcTextureType, int w, int h) {
        PixelFormat destPixelFormat = PixelFormat.RGBA8888;
        ByteBuffer data = readScaledPixels(srcTextureId, srcTextureType, destPixelFormat, w, h, 1.0f);
        if (data == null) {
            return null;
        }
        return bufferToBitmap(data, destPixelFormat, w, h);
    }

    public int uploadTexture(ByteBuffer data, PixelFormat format, TextureType textureType, int width, int height) {
        // Returns -1 for anything but RGBA8888 data going into a Texture2D.
        if (format != PixelFormat.RGBA8888 || textureType != TextureType.Texture2D) {
            return -1;
        }
        return loadTexture(data, width, height, GLES20.GL_RGBA);
    }

    public Bitmap bufferToBitmap(ByteBuffer input, PixelFormat fromFormat, int width, int height) {
        if (fromFormat != PixelFormat.RGBA8888) {
            return null;
        }
        // input must hold at least width*height*4 bytes from position 0. copyPixelsFromBuffer
        // advances the position, which is reset afterwards so the same buffer can be read again.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        input.position(0);
        bitmap.copyPixelsFromBuffer(input);
        input.position(0);
        return bitmap;
    }

    /**
     * Draws through the cached filter for textureType with no format check; width, height and
     * matrix pass straight to renderFrame.
     */
    public void drawWithMatrix(int textureId, TextureType textureType, int width, int height, float[] matrix) {
        if (this.filterHolder == null) {
            this.filterHolder = new FilterHolder();
        }
        this.filterHolder.getFilter(textureType).renderFrame(textureId, width, height, matrix);
    }

    /**
     * Accumulates a 4x4 texture matrix and an integer rotation; the mutating methods return this
     * so calls can be chained.
     */
    public static class TextureTransform {
        public float[] matrix;
        public int rotation;

        public TextureTransform() {
            float[] matrix = new float[16];
            this.matrix = matrix;
            this.rotation = 0;
            // Starts as the identity matrix with no rotation.
            Matrix.setIdentityM(matrix, 0);
        }

        public TextureTransform flip(boolean flipH, boolean flipV) {
            GlUtil.flip(this.matrix, flipH, flipV);
            return this;
        }

        /**
         * Returns the live array, not a copy, so changes made by the caller alter this transform.
         */
        public float[] getMatrix() {
            return this.matrix;
        }

        /**
         * When the matrix is singular, invertM returns false and the matrix is kept. A successful
         * inversion goes into a new array, so arrays obtained earlier from getMatrix keep the old
         * values. rotation is not changed.
         */
        public TextureTransform invert() {
            float[] invertedMatrix = new float[16];
            if (Matrix.invertM(invertedMatrix, 0, this.matrix, 0)) {
                this.matrix = invertedMatrix;
            }
            return this;
        }

        /**
         * Lists all 16 matrix values in array order, each followed by two spaces.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (float s : this.matrix) {
                sb.append(s);
                sb.append("  ");
            }
            return sb.toString();
        }

        public int getRotation() {
            // Rotation accumulates through rotate() and is reduced here to the range 0 to 359,
            // e.g. -90 gives 270.
            return ((this.rotation % 360) + 360) % 360;
        }

        public TextureTransform rotate(float degrees) {
            // The matrix gets the full float angle, but rotation keeps an int truncated toward
            // zero, so 0 plus 45.7 stores 45.
            this.rotation = (int) (((float) this.rotation) + degrees);
            GlUtil.rotate(this.matrix, degrees);
            return this;
        }

        public TextureTransform applyScaleType(ImageView.ScaleType scaleType, int rotation, int textureWidth, int textureHeight, int viewWidth, int viewHeight) {
            // The rotation argument is used as given, not the field. A value of -90 stays -90 here
            // and is not treated as rotated, so the value must already be in 0 to 359, as
            // getRotation returns.
            boolean isRotated = rotation % 180 == 90;
            if (isRotated) {
                // At 90 or 270 the texture is seen sideways, so its width and height are swapped
                // before it is fitted into the view.
                GlUtil.scaleMatrix(this.matrix, scaleType, textureHeight, textureWidth, viewWidth, viewHeight);
            } else {
                GlUtil.scaleMatrix(this.matrix, scaleType, textureWidth, textureHeight, viewWidth, viewHeight);
            }
            return this;
        }
    }
}
