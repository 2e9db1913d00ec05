// Stand-in for the crash-report service's SDK entry (com.tencent.bugly.Bugly): it sends nothing
// anywhere; it starts the crash-report stand-in with the app id and keeps the channel it is told.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {
    private static String appChannel;

    public static void init(Context context, String appId, boolean isDebug) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(appChannel);
        CrashReport.initCrashReport(context, appId, isDebug, strategy);
    }

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        CrashReport.setIsDevelopmentDevice(context, isDevelopmentDevice);
    }
}
