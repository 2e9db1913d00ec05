// Stand-in for the live-class SDK's cloud image helper (the SDK core is not in the tree): the
// address of a picture scaled by the image store to fit a size (mode, width, height).
package com.baijiayun.livebase.utils;

public class AliCloudImageUtil {
    /** [url] asking the image store for the picture resized by [mode] to [width] x [height]. */
    public static String getScaledUrl(String url, String mode, int width, int height) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://")) || url.contains("x-oss-process=")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize," + mode + ",w_" + width + ",h_" + height;
    }
}
