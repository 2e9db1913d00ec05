/*
 * Tracks whether the current process is in the foreground and tells registered observers when that
 * changes. Activity callbacks keep a foreground flag and post run() to the supplied handler, a
 * screen-off broadcast forces a background report, and a checker re-posts run() every second while
 * the app is thought to be entering background. run() ORs the flag with a query of the system's
 * running processes and notifies only on a change. mObj guards the shared state, and destroy()
 * nulls the fields that posted tasks test before acting.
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppLifecycle implements Runnable {
    private static final String TAG = "AppLifecycle";
    // highest 'processState' still treated as a foreground activity
    private static final int PROCESS_STATE_TOP_ACTIVITY = 2;
    private static final int APP_BACKGROUND_CHECK_INTERVAL_MS = 1000;
    private Application mApp;
    private AppLifecycleListener mListener;
    private ActivityManager mActivityManager;
    private String mProcessName;
    /**
     * Last state reported; it starts as true, so a process that begins in background gets one
     * onAppBackgrounded at the first check.
     */
    private boolean mIsForeground;
    /**
     * The same observer may be added twice and is then notified twice; the list is null after
     * destroy().
     */
    private List<LifecycleObserver> mObservers;
    private ScreenBroadcastReceiver mReceiver;

    Handler mHandler;
    final Object mObj = new Object();
    /**
     * Set by an activity stop or a background start, cleared when run() reports a change or an
     * activity starts; while set, the checker keeps re-posting itself. Volatile because the
     * callbacks write it outside mObj.
     */
    volatile boolean mIsAppEnteringBackground = false;
    private Runnable mAppBackgroundChecker = null;

    public interface LifecycleObserver {
        void onAppForegrounded();
        void onAppBackgrounded();
    }

    /**
     * The handler must not be null, since the constructor posts to it; calling off the main thread
     * only logs a message.
     */
    public static AppLifecycle create(Context context, Handler handler) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Platform.logDebug("called int none main thread");
        }
        Application app = (Application) context.getApplicationContext();
        return new AppLifecycle(app, handler);
    }

    private AppLifecycle(Application application, Handler handler) {
        mObservers = new ArrayList<>();
        mApp = application;
        mListener = new AppLifecycleListener();
        mHandler = handler;

        mApp.registerActivityLifecycleCallbacks(mListener);
        mActivityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // multi process application
        mProcessName = getCurrentProcessName(mActivityManager);
        boolean isForeground = isAppForeground(mActivityManager, mProcessName);
        mListener.mIsAppForegropund.set(isForeground);
        // mIsForeground is forced true while the query seeds the flag: in background the entering
        // flag is set, the first tick calls run(), which sees false against true and sends
        // onAppBackgrounded; in foreground nothing is sent.
        mIsForeground = true;
        mIsAppEnteringBackground = !mListener.mIsAppForegropund.get();
        // add screen off receiver
        mReceiver = new ScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mApp.registerReceiver(mReceiver, filter);

        // some cases that AppLifecycleListerner can not receive all the lifecycles
        // we just add one more loop to check its lifecycle in case...
        mAppBackgroundChecker = new Runnable() {
            @Override
            public void run() {
                synchronized (mObj) {
                    if (!mIsAppEnteringBackground || mHandler == null) {
                        return;
                    }
                    Platform.logInfo("checking app background state...");
                    // If the process still reports foreground, run() sees no change, the entering
                    // flag stays set and the check repeats every 1000 ms.
                    mHandler.post(AppLifecycle.this);
                    mHandler.postDelayed(this, APP_BACKGROUND_CHECK_INTERVAL_MS);
                }
            }
        };
        mHandler.postDelayed(mAppBackgroundChecker, APP_BACKGROUND_CHECK_INTERVAL_MS);
    }

    /**
     * Matches this pid against the running-process list; returns an empty string if there is no
     * ActivityManager or no match.
     */
    private static String getCurrentProcessName(ActivityManager am) {
        if (am == null) {
            return "";
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * Returns true at the first entry for processName at IMPORTANCE_FOREGROUND that is not caused
     * by a provider or service in use. If the hidden processState field reads above
     * PROCESS_STATE_TOP_ACTIVITY, that entry is skipped (3 is skipped, 2 is kept); if reflection
     * fails, the entry still counts. A null list gives false.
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
     * Returns false after destroy(), when the list is null.
     */
    public boolean addObserver(LifecycleObserver observer) {
        synchronized (mObj) {
            if (mObservers == null) {
                return false;
            }
            return mObservers.add(observer);
        }
    }

    /**
     * Call at most once, as it dereferences mApp and then nulls it. Tasks already queued still run
     * but return early, since mActivityManager and mHandler are now null.
     */
    public void destroy() {
        synchronized (mObj) {
            mApp.unregisterActivityLifecycleCallbacks(mListener);
            mApp.unregisterReceiver(mReceiver);
            mObservers.clear();
            mApp = null;
            mListener = null;
            mActivityManager = null;
            mObservers = null;
            mHandler = null;
            mIsAppEnteringBackground = false;
            mAppBackgroundChecker = null;
        }
    }

    public void removeObserver(LifecycleObserver observer) {
        synchronized (mObj) {
            if (mObservers != null) {
                mObservers.remove(observer);
            }
        }
    }

    // from activity callback
    public class AppLifecycleListener implements Application.ActivityLifecycleCallbacks {
        /**
         * Set by start and resume, cleared by pause and stop; atomic so run() reads the latest
         * value without mObj.
         */
        public AtomicBoolean mIsAppForegropund = new AtomicBoolean();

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
            // flag ends any checker at its next tick.
            mIsAppForegropund.set(true);
            mIsAppEnteringBackground = false;

            synchronized (mObj) {
                if (mHandler != null) {
                    mHandler.post(AppLifecycle.this);
                }
            }
        }
        @Override
        public void onActivityResumed(Activity activity) {
            if (Platform.isDebugLevel()) {
                Platform.logInfo("onActivityResumed:" + activity.getLocalClassName());
            }
            mIsAppForegropund.set(true);
        }
        @Override
        public void onActivityPaused(Activity activity) {
            if (Platform.isDebugLevel()) {
                Platform.logInfo("onActivityPaused:" + activity.getLocalClassName());
            }
            mIsAppForegropund.set(false);
        }
        @Override
        public void onActivityStopped(Activity activity) {
            Platform.logInfo("onActivityStopped:" + activity.getLocalClassName());
            // With the flag cleared, only the system query in run() can keep the state foreground.
            mIsAppForegropund.set(false);
            mIsAppEnteringBackground = true;
            synchronized (mObj) {
                if (mHandler != null) {
                    mHandler.post(AppLifecycle.this);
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
            // The state is background only when both sources say so: with mIsForeground true, flag
            // false and query false, state is false and each observer gets onAppBackgrounded while
            // mObj is held.
            boolean state = mListener.mIsAppForegropund.get() || isAppForeground(mActivityManager, mProcessName);
            if (state != mIsForeground) {
                mIsForeground = state;
                mIsAppEnteringBackground = false;
                for (LifecycleObserver ob : mObservers) {
                    if (state) {
                        ob.onAppForegrounded();
                    } else {
                        ob.onAppBackgrounded();
                    }
                }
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
            // report foreground again if either then says so.
            synchronized (mObj) {
                if (mActivityManager == null) {
                    return;
                }
                // screen off always notifies observers of the background state
                if (mIsForeground) {
                    Platform.logInfo("notify background");
                    mIsForeground = false;
                    mIsAppEnteringBackground = false;
                    for (LifecycleObserver ob : mObservers) {
                        ob.onAppBackgrounded();
                    }
                } else {
                    Platform.logInfo("already background");
                }
            }
        }
    }
}
