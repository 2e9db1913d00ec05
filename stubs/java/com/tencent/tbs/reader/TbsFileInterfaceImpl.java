// Stand-in for the document reader engine. The engine itself (a native component fetched and
// licensed by its vendor) can't be had here: it keeps the install policy, config flags and licence
// key it is given, and initEngine reports the engine as unavailable, because the licence can only
// be verified by the vendor's engine. No licence is assumed valid.
package com.tencent.tbs.reader;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class TbsFileInterfaceImpl {
    /** Returned by initEngine when no licence key was set. */
    public static final int ERROR_NO_LICENSE = -1;
    /** Returned by initEngine when the engine could not be installed or verified. */
    public static final int ERROR_ENGINE_UNAVAILABLE = -2;

    private static String installPolicy = "";
    private static final Map<String, Boolean> configSettings = new HashMap<>();
    private static String licenseKey;
    private static boolean engineReady;

    public static synchronized void setInstallPolicy(String policy) {
        installPolicy = policy;
    }

    public static synchronized void setConfigSetting(String key, boolean value) {
        configSettings.put(key, value);
    }

    public static synchronized void setLicenseKey(String key) {
        licenseKey = key;
        engineReady = false;
    }

    /** Returns 0 when the engine is ready, otherwise an error code. */
    public static synchronized int initEngine(Context context) {
        if (licenseKey == null || licenseKey.isEmpty()) {
            return ERROR_NO_LICENSE;
        }
        // The engine is installed and its licence verified by the vendor's component, which is not
        // on this machine (only built-in assets are allowed by the install policy, and none ship).
        engineReady = false;
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public static synchronized boolean isEngineReady() {
        return engineReady;
    }

    /**
     * Opens a file in the given container. Returns 0 when it is shown, otherwise an error code;
     * without a ready engine nothing can be shown.
     */
    public static synchronized int openFileReader(Context context, String filePath, String fileExt, FrameLayout container) {
        if (!engineReady) {
            return ERROR_ENGINE_UNAVAILABLE;
        }
        return 0;
    }
}
