// Stand-in for the live-class SDK's GPU image helpers (its GL filter library is not in the tree): the
// texture coordinates of an unrotated picture.
package com.baijiayun.gpuimage;

public class TextureRotationUtil {
    public static final float[] TEXTURE_NO_ROTATION = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
}
