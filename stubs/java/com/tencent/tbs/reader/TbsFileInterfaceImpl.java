// Stand-in for the document reader engine. The engine itself (a native component fetched and
// licensed by its vendor) can't be had here: it keeps the install policy, config flags and licence
// key it is given, and initEngine always refuses the licence, because a licence can only be
// verified by the vendor's service. No licence is assumed valid.
package com.tencent.tbs.reader;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class TbsFileInterfaceImpl {
    /** Returned by initEngine when no licence key was set. */
    public static final int ERROR_NO_LICENSE = -1;
    /** Returned by openFileReader when the engine has not been started. */
    public static final int ERROR_ENGINE_UNAVAILABLE = -2;
    /** Returned by initEngine when the licence key is refused. */
    public static final int ERROR_LICENSE_REFUSED = -3;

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
        // The licence is verified by the vendor's service, which is not reachable from here: the
        // key is refused and the engine stays stopped.
        engineReady = false;
        return ERROR_LICENSE_REFUSED;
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
