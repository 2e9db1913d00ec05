// Stand-in for the live-class SDK's version helper (the SDK is not in the tree): the version the
// stand-in SDK reports in its requests.
package com.baijiayun.livecore.utils;

public class LPSdkVersionUtils {
    private static final String SDK_VERSION = "stand-in-1.0";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
