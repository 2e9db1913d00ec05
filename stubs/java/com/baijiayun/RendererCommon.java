// Stand-in for the live-class SDK's WebRTC render helpers (not in the tree): the scaling kinds, the
// renderer events and the matrix conversion its renderers use.
package com.baijiayun;

import android.graphics.Matrix;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    /** The 3x3 android matrix as a column-major 4x4 GL matrix. */
    public static float[] convertMatrixFromAndroidGraphicsMatrix(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return new float[] {
                v[0], v[3], 0, v[6],
                v[1], v[4], 0, v[7],
                0, 0, 1, 0,
                v[2], v[5], 0, v[8]};
    }
}
