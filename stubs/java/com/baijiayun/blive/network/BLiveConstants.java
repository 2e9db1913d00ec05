// Stand-in for the RTC room SDK's constants (not in the tree): the web API's base address for the
// deploy type kept in the "brtc" preferences (0, the default, when none is set).
package com.baijiayun.blive.network;

public class BLiveConstants {
    private static final String[] HOST_URLS = {
            "https://brtc-api.liveclass.example/",
            "https://test-brtc-api.liveclass.example/",
            "https://beta-brtc-api.liveclass.example/",
    };

    /** Unknown deploy types fall back to the default address. */
    public static String getHostUrl(int deployType) {
        if (deployType < 0 || deployType >= HOST_URLS.length) {
            return HOST_URLS[0];
        }
        return HOST_URLS[deployType];
    }
}
