/*
 * Builds absolute paths under the app's internal files directory for ptLib and its animoji
 * subfolder; the folders are only named, not created.
 */
package com.tencent.ttpic.path;

import com.tencent.ttpic.util.VideoGlobalContext;

import java.io.File;

public class PtLibPaths {

    public static String getPtLibDir() {
        return VideoGlobalContext.getContext().getFilesDir().getAbsolutePath() + File.separator + "ptLib";
    }

    public static String getAnimojiDir() {
        return getPtLibDir() + File.separator + "animoji";
    }
}
