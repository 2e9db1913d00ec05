// Stand-in for the Youtu SDK's licence check: there is no licence service here, so every licence
// is refused (a nonzero code).
package com.tencent.youtu;

public class YTCommonInterface {
    public static final int LICENSE_REFUSED = -1;

    public static int initAuthByString(String licence, String key) {
        return LICENSE_REFUSED;
    }
}
