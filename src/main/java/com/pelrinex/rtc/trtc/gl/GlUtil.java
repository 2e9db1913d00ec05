package com.pelrinex.rtc.trtc.gl;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.widget.ImageView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL helpers of the filters: programs, textures and the texture matrices.
 */
public class GlUtil {
    public static final String DEFAULT_TAG = "PLVGl";

    /** The whole viewport as a triangle strip. */
    static final float[] FULL_RECTANGLE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** The whole texture, matching FULL_RECTANGLE. */
    static final float[] FULL_TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public static FloatBuffer createFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }

    /** Fails with the last GL error, named after [op]. */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // The shaders are owned by the program once linked.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (linked[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("program not linked: " + log);
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("shader not compiled: " + log);
        }
        return shader;
    }

    /**
     * A new 2D texture holding [data] (width x height pixels of [format], unsigned bytes; null
     * leaves it empty), linear filtering, clamped at the edges.
     */
    public static int loadTexture(ByteBuffer data, int width, int height, int format) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Rows of one-byte formats are not 4-byte aligned.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, data);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        checkGlError("loadTexture");
        return textures[0];
    }

    public static void deleteTextures(int[] textures) {
        GLES20.glDeleteTextures(textures.length, textures, 0);
    }

    /** Mirrors the texture matrix [m] about the texture's centre. */
    public static void flip(float[] m, boolean flipH, boolean flipV) {
        if (!flipH && !flipV) {
            return;
        }
        Matrix.translateM(m, 0, 0.5f, 0.5f, 0f);
        Matrix.scaleM(m, 0, flipH ? -1f : 1f, flipV ? -1f : 1f, 1f);
        Matrix.translateM(m, 0, -0.5f, -0.5f, 0f);
    }

    /** Turns the texture matrix [m] by [degrees] about the texture's centre. */
    public static void rotate(float[] m, float degrees) {
        Matrix.translateM(m, 0, 0.5f, 0.5f, 0f);
        Matrix.rotateM(m, 0, degrees, 0f, 0f, 1f);
        Matrix.translateM(m, 0, -0.5f, -0.5f, 0f);
    }

    /**
     * Scales the texture matrix [m] so a texture of the given size shows in a view of the given
     * size as [scaleType] says: CENTER_CROP shows the middle part that fills the view, FIT_CENTER
     * the whole texture inside it, FIT_XY (and the others) stretches it.
     */
    public static void scaleMatrix(float[] m, ImageView.ScaleType scaleType, int textureWidth, int textureHeight, int viewWidth, int viewHeight) {
        if (textureWidth <= 0 || textureHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float textureRatio = (float) textureWidth / textureHeight;
        float viewRatio = (float) viewWidth / viewHeight;
        float sx = 1f;
        float sy = 1f;
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if (textureRatio > viewRatio) {
                sx = viewRatio / textureRatio;
            } else {
                sy = textureRatio / viewRatio;
            }
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            if (textureRatio > viewRatio) {
                sy = textureRatio / viewRatio;
            } else {
                sx = viewRatio / textureRatio;
            }
        }
        Matrix.translateM(m, 0, 0.5f, 0.5f, 0f);
        Matrix.scaleM(m, 0, sx, sy, 1f);
        Matrix.translateM(m, 0, -0.5f, -0.5f, 0f);
    }
}
