/*
 * Tracks whether the current process is in the foreground and reports each change to native code
 * through onAppLifecycle, whose argument is true for background. Nothing is registered until
 * start(), which wires up activity lifecycle callbacks, a screen-off receiver and a checker that
 * re-posts run() every second while the app is thought to be entering background. stop()
 * unregisters these and nulls the fields that posted tasks test. run() decides the state by ORing
 * a flag kept by the callbacks with a query of the system's running processes, and reports only a
 * change. mObj guards the shared state.
 */
package com.tencent.xcast;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.avlab.sdk.Platform;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppLifecycleWatcher implements Runnable {
    private static final String TAG = "AppLifecycleWatcher";
    // highest 'processState' still treated as a foreground activity
    private static final int PROCESS_STATE_TOP_ACTIVITY = 2;
    private static final int APP_BACKGROUND_CHECK_INTERVAL_MS = 1000;
    private Application mApp;
    private AppLifecycleWatcherListener mListener;
    private ActivityManager mActivityManager;
    private String mProcessName;
    /**
     * Last state sent to native code; start() forces it true, so starting in background yields one
     * onAppLifecycle(true) at the first check.
     */
    private boolean mIsForeground;
    private ScreenBroadcastReceiver mReceiver;

    /**
     * Created in start() on the calling thread's looper, so posted work runs on that thread;
     * stop() nulls it, and every post checks it under mObj.
     */
    Handler mHandler;
    final Object mObj = new Object();
    /**
     * Set by an activity stop or a background start, cleared when run() reports a change or an
     * activity starts. Volatile because the callbacks write it outside mObj.
     */
    volatile boolean mIsAppEnteringBackground = false;
    private Runnable mAppBackgroundChecker = null;

    /**
     * Only keeps the application context; nothing is registered until start().
     */
    public AppLifecycleWatcher(Context context) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Platform.logDebug("called int none main thread");
        }

        mApp = (Application) context.getApplicationContext();
    }

    /**
     * Matches this pid in the running-process list; returns an empty string when nothing matches.
     */
    private static String getCurrentProcessName(ActivityManager am) {
        if (am == null) {
            return "";
        }
        int pid = android.os.Process.myPid();
        for (RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * True at the first foreground entry for processName that is not held there by a provider or
     * service. If its readable processState exceeds PROCESS_STATE_TOP_ACTIVITY, the search goes on
     * instead; a failed reflection read still counts as foreground.
     */
    public static boolean isAppForeground(ActivityManager am, String processName) {
        // android sdk api does not provide a way to check whether a app is in the foreground
        int yes = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        int no = PROCESS_STATE_TOP_ACTIVITY;
        List<RunningAppProcessInfo> apps = am.getRunningAppProcesses();
        if (apps != null) {
            for (RunningAppProcessInfo info : apps) {
                if (info.importance == yes && info.processName.equals(processName)
                        && info.importanceReasonCode != RunningAppProcessInfo.REASON_PROVIDER_IN_USE
                        && info.importanceReasonCode != RunningAppProcessInfo.REASON_SERVICE_IN_USE) {
                    try {
                        Class runningProcessInfoClass = RunningAppProcessInfo.class;
                        Field field = runningProcessInfoClass.getDeclaredField("processState");
                        int state = field.getInt(info);
                        if (state > no) {
                            continue;
                        }
                    } catch (Exception e) {
                        // loadder app access field 'processState' denied
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both calls shown are made with mObj held, from tasks posted to mHandler, and pass true for
     * background.
     */
    public static native void onAppLifecycle(boolean isBackground);

    // from activity callback
    public class AppLifecycleWatcherListener implements Application.ActivityLifecycleCallbacks {
        /**
         * Set by start and resume, cleared by pause and stop; atomic so run() reads it without
         * mObj.
         */
        public AtomicBoolean mIsAppForeground = new AtomicBoolean();

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            if (Platform.isDebugLevel()) {
                Platform.logInfo("onActivityCreated:" + activity.getLocalClassName());
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Platform.logInfo("onActivityStarted:" + activity.getLocalClassName());
            // Set before posting so the triggered run() sees foreground; clearing the entering
            // flag ends the checker.
            mIsAppForeground.set(true);
            mIsAppEnteringBackground = false;

            synchronized (mObj) {
                if (mHandler != null) {
                    mHandler.post(AppLifecycleWatcher.this);
                }
            }
        }
        @Override
        public void onActivityResumed(Activity activity) {
            if (Platform.isDebugLevel()) {
                Platform.logInfo("onActivityResumed:" + activity.getLocalClassName());
            }
            mIsAppForeground.set(true);
        }
        @Override
        public void onActivityPaused(Activity activity) {
            if (Platform.isDebugLevel()) {
                Platform.logInfo("onActivityPaused:" + activity.getLocalClassName());
            }
            mIsAppForeground.set(false);
        }
        @Override
        public void onActivityStopped(Activity activity) {
            Platform.logInfo("onActivityStopped:" + activity.getLocalClassName());
            mIsAppForeground.set(false);
            mIsAppEnteringBackground = true;
            synchronized (mObj) {
                if (mHandler != null) {
                    mHandler.post(AppLifecycleWatcher.this);
                    // Posts an immediate check plus a checker that repeats every 1000 ms while the
                    // entering flag stays set; only the system query can now keep the state
                    // foreground.
                    mHandler.postDelayed(mAppBackgroundChecker, APP_BACKGROUND_CHECK_INTERVAL_MS);
                }
            }
        }
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }
        @Override
        public void onActivityDestroyed(Activity activity) {
            if (Platform.isDebugLevel()) {
                Platform.logDebug("onActivityDestroyed:" + activity.getLocalClassName());
            }
        }
    }

    // loop for checking app lifecycle state
    // because some callbacks will be missing from activities lifecycle
    @Override
    public void run() {
        synchronized (mObj) {
            if (mActivityManager == null) {
                return;
            }
            // Example: mIsForeground true, flag false and query false give state false and
            // onAppLifecycle(true); if either source says foreground, state is true and nothing is
            // sent.
            boolean state = mListener.mIsAppForeground.get() || isAppForeground(mActivityManager, mProcessName);
            if (state != mIsForeground) {
                mIsForeground = state;
                mIsAppEnteringBackground = false;
                onAppLifecycle(!state);
            }
        }
    }

    public class ScreenBroadcastReceiver extends BroadcastReceiver implements Runnable {
        private ScreenBroadcastReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                Platform.logInfo("receive screen off");
                synchronized (mObj) {
                    if (mHandler != null) {
                        mHandler.post(this);
                    }
                }
            }
        }

        @Override
        public void run() {
            // Reports background without consulting the flag or the query; a later run() may
            // report foreground again.
            synchronized (mObj) {
                if (mActivityManager == null) {
                    return;
                }
                // screen off always notifies the native side
                if (mIsForeground) {
                    Platform.logInfo("notify background");
                    mIsForeground = false;
                    mIsAppEnteringBackground = false;
                    // This passes true, which the native side reads as "background", because
                    // the screen just went off; run() passes true in the same case.
                    onAppLifecycle(true);
                } else {
                    Platform.logInfo("already background");
                }
            }
        }
    }

    /**
     * Must run on a thread with a Looper, because new Handler() binds to the current thread's
     * looper; the first check is scheduled 1000 ms later.
     */
    public void start() {
        mListener = new AppLifecycleWatcherListener();
        mHandler = new Handler();

        mApp.registerActivityLifecycleCallbacks(mListener);
        mActivityManager = (ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE);
        // multi process application
        mProcessName = getCurrentProcessName(mActivityManager);
        boolean isForeground = isAppForeground(mActivityManager, mProcessName);
        mListener.mIsAppForeground.set(isForeground);
        // The query seeds the flag while mIsForeground is forced true; in background the entering
        // flag makes the first tick call run(), which reports the change.
        mIsForeground = true;
        mIsAppEnteringBackground = !mListener.mIsAppForeground.get();
        // add screen off receiver
        mReceiver = new ScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mApp.registerReceiver(mReceiver, filter);

        // some cases that AppLifecycleWatcherListerner can not receive all the lifecycles
        // we just add one more loop to check its lifecycle in case...
        mAppBackgroundChecker = new Runnable() {
            @Override
            public void run() {
                synchronized (mObj) {
                    if (!mIsAppEnteringBackground || mHandler == null) {
                        return;
                    }
                    Platform.logInfo("checking app background state...");
                    mHandler.post(AppLifecycleWatcher.this);
                    mHandler.postDelayed(this, APP_BACKGROUND_CHECK_INTERVAL_MS);
                }
            }
        };
        mHandler.postDelayed(mAppBackgroundChecker, APP_BACKGROUND_CHECK_INTERVAL_MS);
    }

    /**
     * Needs a prior start(), which creates the listener and receiver. It nulls mApp, so call it at
     * most once. Queued tasks return early because mActivityManager and mHandler are null.
     */
    public void stop() {
        synchronized (mObj) {
            mApp.unregisterActivityLifecycleCallbacks(mListener);
            mApp.unregisterReceiver(mReceiver);
            mApp = null;
            mListener = null;
            mActivityManager = null;
            mHandler = null;
            mIsAppEnteringBackground = false;
            mAppBackgroundChecker = null;
        }
    }
}
