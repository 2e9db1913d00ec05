package com.easefun.polyvsdk.util;

import java.io.File;

/**
 * The player's folders on the device.
 */
public class PolyvDownloadDirUtil {
    private PolyvDownloadDirUtil() {
    }

    /** Makes [dir] with its parents; true when it is there afterwards. */
    public static boolean mkdirs(File dir) {
        if (dir == null) return false;
        return dir.isDirectory() || dir.mkdirs() || dir.isDirectory();
    }
}
