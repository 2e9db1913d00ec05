package com.tencent.ttpic.util;

import android.content.Context;

/**
 * Stand-in for the picture SDK's global context holder (the SDK can't be had here): the
 * application context the SDK's paths are resolved against, set once at start.
 */
public final class VideoGlobalContext {
    private static Context sContext;

    private VideoGlobalContext() {
    }

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    /** The context set at start, else the running application's. */
    public static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    sContext = (Context) app;
                }
            } catch (ReflectiveOperationException ignored) {
                // no application yet: the caller gets null
            }
        }
        return sContext;
    }
}
