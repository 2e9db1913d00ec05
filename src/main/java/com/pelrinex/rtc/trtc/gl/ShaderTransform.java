package com.pelrinex.rtc.trtc.gl;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

/**
 * The geometry a filter's program draws with: the vertex positions, the texture coordinates and
 * the texture matrix, bound to the program's attributes and uniform before each draw.
 */
public class ShaderTransform {
    private final int positionLocation;
    private final int textureLocation;
    private final int matrixLocation;
    private FloatBuffer position;
    private FloatBuffer texture;
    private float[] matrix = new float[16];

    public ShaderTransform(int program, String positionName, String textureName, String matrixName) {
        this.positionLocation = GLES20.glGetAttribLocation(program, positionName);
        this.textureLocation = GLES20.glGetAttribLocation(program, textureName);
        this.matrixLocation = GLES20.glGetUniformLocation(program, matrixName);
        Matrix.setIdentityM(this.matrix, 0);
        setPosition(GlUtil.FULL_RECTANGLE);
        setTexture(GlUtil.FULL_TEXTURE);
    }

    /** Four x, y pairs of a triangle strip. */
    public void setPosition(float[] position) {
        this.position = GlUtil.createFloatBuffer(position);
    }

    /** Four s, t pairs, one for each position. */
    public void setTexture(float[] texture) {
        this.texture = GlUtil.createFloatBuffer(texture);
    }

    /** The 4x4 matrix the texture coordinates go through; null is the identity. */
    public void setMatrix(float[] m) {
        if (m == null) {
            // a new array: the last one may be the caller's
            this.matrix = new float[16];
            Matrix.setIdentityM(this.matrix, 0);
        } else {
            this.matrix = m;
        }
    }

    /** Binds the geometry to the program in use. */
    public void apply() {
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, position);
        GLES20.glEnableVertexAttribArray(textureLocation);
        GLES20.glVertexAttribPointer(textureLocation, 2, GLES20.GL_FLOAT, false, 8, texture);
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);
    }

    public void unbind() {
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureLocation);
    }
}
