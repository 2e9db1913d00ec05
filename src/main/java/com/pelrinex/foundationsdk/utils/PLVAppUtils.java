package com.pelrinex.foundationsdk.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The application the SDK runs in (set once at start-up, or found from the running process), its
 * strings, and the main thread.
 */
public final class PLVAppUtils {
    private static volatile Application app;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PLVAppUtils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        if (app == null) {
            try {
                // The running process's application, as the framework's activity thread holds it.
                Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (current instanceof Application) app = (Application) current;
            } catch (ReflectiveOperationException ignored) {
                // no application yet
            }
        }
        return app;
    }

    public static String getString(int resId) {
        Application application = getApp();
        return application == null ? "" : application.getString(resId);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postToMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
