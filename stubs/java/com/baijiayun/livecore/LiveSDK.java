// Stand-in for the live-class SDK's core set-up (the SDK is not in the tree): keeps the
// application and the partner's environment prefix.
package com.baijiayun.livecore;

import android.app.Application;

public class LiveSDK {
    public static String customEnvironmentPrefix = "";
    /** Whether the room's audio goes on while the app is in the background. */
    public static boolean isAudioBackOpen;
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
