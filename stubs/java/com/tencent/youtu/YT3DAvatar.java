// Stand-in for the Youtu 3D avatar renderer (a native engine that can't run here): it keeps its
// paths and loaded asset, and every frame or sample render reports failure (-1).
package com.tencent.youtu;

import java.nio.ByteBuffer;

public class YT3DAvatar {
    public enum IMAGE_ROTATION { ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270 }

    public enum PIXEL_FORMAT { NV12 }

    private final String workDir;
    private final String trackerBundle;
    private String asset;
    private boolean destroyed;

    public YT3DAvatar(String workDir, String trackerBundle, String extra, boolean debug) {
        this.workDir = workDir;
        this.trackerBundle = trackerBundle;
    }

    public static String getVersion() {
        return "stand-in";
    }

    /** Records the bundle; 0 when it names one. */
    public int loadAsset(String bundlePath, String params) {
        if (destroyed || bundlePath == null || bundlePath.isEmpty()) {
            return -1;
        }
        asset = bundlePath;
        return 0;
    }

    public int processFrame(ByteBuffer frame, PIXEL_FORMAT format, int width, int height, IMAGE_ROTATION rotation) {
        return -1;
    }

    public int renderSample(String output, int color, float scale) {
        return -1;
    }

    public void destroy() {
        destroyed = true;
        asset = null;
    }
}
