// Stand-in for the live-class SDK's GPU image helpers (its GL filter library is not in the tree): the
// full-screen quad's vertices.
package com.baijiayun.gpuimage;

public class OpenGlUtils {
    public static final float[] CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
}
