// Stand-in for the third-party share library (me.shaohui.shareutil), which is not served here:
// the app ids the share and log-in calls use.
package me.shaohui.shareutil;

public class ShareManager {
    public static ShareConfig CONFIG = new ShareConfig();

    public static void init(ShareConfig config) {
        CONFIG = config;
    }
}
