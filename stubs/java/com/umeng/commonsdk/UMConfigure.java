// Stand-in for the analytics service's configuration SDK: it contacts no server; it only records
// the pre-init and init state that the app's code reads.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    /** True once {@link #init} has run. */
    public static boolean isInit = false;
    private static boolean preInited;
    private static boolean policyGranted;
    private static boolean logEnabled;

    public static synchronized void preInit(Context context, String appKey, String channel) {
        preInited = true;
    }

    public static synchronized void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static synchronized void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // Without the user's consent the SDK stays uninitialised.
        if (!policyGranted) {
            return;
        }
        isInit = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
