// Stand-in for the live-class SDK's GPU image filter (its GL filter library is not in the tree; no GL
// context here): the output size and texture transform a filter is given; nothing is drawn.
package com.baijiayun.gpuimage;

import java.nio.FloatBuffer;

public class GPUImageFilter {
    public int outputWidth;
    public int outputHeight;
    public float[] textureTransform;
    public boolean initialized;

    public void ifNeedInit() { initialized = true; }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setTextureTransform(float[] transform) { textureTransform = transform; }

    public void draw(int textureId, int frameBufferId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) { }

    public void destroy() { initialized = false; }
}
