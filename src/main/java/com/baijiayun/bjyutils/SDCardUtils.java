/*
 * Reports the free and total bytes of the filesystem holding a path, as block size times block
 * count.
 */
package com.baijiayun.bjyutils;

import android.os.StatFs;

public class SDCardUtils {

    public static long getAvailableSize(String path) {
        StatFs statFs = new StatFs(path);
        return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    }

    public static long getTotalSize(String path) {
        StatFs statFs = new StatFs(path);
        return statFs.getBlockSizeLong() * statFs.getBlockCountLong();
    }
}
