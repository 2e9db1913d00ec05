/*
 * Tracks whether the application is in the foreground or background and notifies registered
 * LifecycleObservers when that changes. Activity start and stop callbacks and screen-off
 * broadcasts post work to the supplied Handler. run() then recomputes the state from the listener
 * flag or a running-process scan and notifies only when it differs from mIsForeground. After an
 * activity stops, a checker repeats that test every second until mIsAppEnteringBackground is
 * cleared. create and destroy reference-count one shared instance; shared state is guarded by
 * mObj, and release nulls fields so that tasks still queued do nothing.
 */
package com.tencent.xcast.audio;

import android.app.Activity;
import android.app.ActivityManager;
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

public class AudioAppLifecycle implements Runnable {
    private static final String TAG = "AudioAppLifecycle";
    private static volatile AudioAppLifecycle instance = null;
    /**
     * isAppForeground skips a matching process whose reflected processState is above this value.
     */
    private static final int PROCESS_STATE_TOP_ACTIVITY = 2;
    private static final int APP_BACKGROUND_CHECK_INTERVAL_MS = 1000;

    public static interface LifecycleObserver {
        void onAppBackgrounded();

        void onAppForegrounded();
    }

    /**
     * mIsAppForegropund follows the latest callback from any of the app's activities: true on
     * started or resumed, false on paused or stopped.
     */
    public class AppLifecycleListener implements Application.ActivityLifecycleCallbacks {
        public AtomicBoolean mIsAppForegropund = new AtomicBoolean();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (Platform.isDebugLevel()) {
                Platform.logInfo("onActivityCreated:" + activity.getLocalClassName());
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Platform.logInfo("onActivityStarted:" + activity.getLocalClassName());
            // Clearing the entering flag ends any checker loop at its next tick; the posted run()
            // then re-evaluates at once.
            mIsAppForegropund.set(true);
            mIsAppEnteringBackground = false;
            synchronized (mObj) {
                if (mHandler != null) {
                    mHandler.post(AudioAppLifecycle.this);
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
            // The immediate run() can still see the process as foreground through isAppForeground,
            // so the delayed checker keeps repeating the test each second while the entering flag
            // stays set.
            mIsAppForegropund.set(false);
            mIsAppEnteringBackground = true;
            synchronized (mObj) {
                if (mHandler != null) {
                    mHandler.post(AudioAppLifecycle.this);
                    mHandler.postDelayed(mAppBackgroundChecker, APP_BACKGROUND_CHECK_INTERVAL_MS);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (Platform.isDebugLevel()) {
                Platform.logDebug("onActivityDestroyed:" + activity.getLocalClassName());
            }
        }
    }

    /**
     * On screen off, forces the background state and notifies observers without consulting the
     * activity flag or process scan. The work runs on the handler thread.
     */
    public class ScreenBroadcastReceiver extends BroadcastReceiver implements Runnable {
        private ScreenBroadcastReceiver() {

        }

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
            synchronized (mObj) {
                // A null mActivityManager means release has run, so nothing is notified.
                if (mActivityManager != null) {
                    if (mIsForeground) {
                        Platform.logInfo("notify background");
                        mIsForeground = false;
                        mIsAppEnteringBackground = false;
                        for (AudioAppLifecycle.LifecycleObserver it : mObservers) {
                            it.onAppBackgrounded();
                        }
                    }else{
                        Platform.logInfo("already background");
                    }
                }
            }
        }
    }

    private ScreenBroadcastReceiver mReceiver;
    private Application mApp;
    private boolean mIsForeground;
    private ActivityManager mActivityManager;
    private String mProcessName;
    private List<LifecycleObserver> mObservers;
    private AppLifecycleListener mListener;
    /**
     * Nulled by release; every post checks it under mObj first.
     */
    Handler mHandler;
    final Object mObj = new Object();
    /**
     * Volatile because the listener writes it outside mObj while the checker reads it on the
     * handler thread.
     */
    volatile boolean mIsAppEnteringBackground = false;
    private Runnable mAppBackgroundChecker = null;

    private AudioAppLifecycle(Application app, Handler handler) {
        mApp = app;
        mObservers = new ArrayList<>();
        mListener = new AudioAppLifecycle.AppLifecycleListener();
        mHandler = handler;
        app.registerActivityLifecycleCallbacks(mListener);
        mActivityManager = (ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE);
        mProcessName = getCurrentProcessName(mActivityManager);
        // mIsForeground starts as true regardless of the scan. If the app starts in the
        // background, the first run() sees false and notifies onAppBackgrounded, and the entering
        // flag set below keeps the initial checker polling until then.
        mListener.mIsAppForegropund.set(isAppForeground(mActivityManager, mProcessName));
        mIsForeground = true;
        mIsAppEnteringBackground = !mListener.mIsAppForegropund.get();

        mReceiver = new ScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mApp.registerReceiver(mReceiver, filter);

        // Check the foreground/background state after the entering background event received.
        // We just check mIsForeground value and change it if necessary.
        mAppBackgroundChecker = new Runnable() {
            @Override
            public void run() {
                synchronized (mObj) {
                    if (!mIsAppEnteringBackground) {
                        // exit quietly
                        return;
                    }
                    if (mHandler != null) {
                        mHandler.post(AudioAppLifecycle.this);
                        mHandler.postDelayed(this, APP_BACKGROUND_CHECK_INTERVAL_MS);
                    }
                }
            }
        };
        // The first checker tick exits at once when the app started in the foreground.
        mHandler.postDelayed(mAppBackgroundChecker, APP_BACKGROUND_CHECK_INTERVAL_MS);
    }

    private static int insCount = 0;
    /**
     * Only the first call's context and handler are used; later calls just increase insCount. A
     * non-main thread is only logged.
     */
    public static synchronized AudioAppLifecycle create(Context context, Handler handler) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Platform.logDebug("called int none main thread");
        }
        if (instance == null) {
            Application application = (Application) context.getApplicationContext();
            instance = new AudioAppLifecycle(application, handler);
        }
        insCount += 1;
        Platform.logInfo("AudioAppLifecycle add instance insCount:" + insCount + ",instance:" + instance);
        return instance;
    }

    /**
     * Each destroy undoes one create, e.g. two creates then two destroys release on the second. An
     * extra destroy resets the count to 0 instead of leaving it negative.
     */
    public static synchronized void destroy() {
        insCount -= 1;
        Platform.logInfo("AudioAppLifecycle destroy instance insCount:" + insCount + ",instance:" + instance);
        if (insCount == 0) {
            if (instance != null) {
                instance.release();
                instance = null;
            }
            instance = null;
        } else if (insCount < 0) {
            insCount = 0;
        }
    }

    /**
     * A process counts when its name matches, its importance is IMPORTANCE_FOREGROUND, and it is
     * not kept up by provider or service use. It is then also checked through the hidden
     * processState field; if reflection fails, the process still counts as foreground.
     */
    public static boolean isAppForeground(ActivityManager activityManager, String name) {
        List<ActivityManager.RunningAppProcessInfo> appProcessList =
                activityManager.getRunningAppProcesses();
        boolean isForeground = false;
        if (appProcessList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess: appProcessList) {
                if (appProcess.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName.equals(name)
                        && (appProcess.importanceReasonCode !=
                                ActivityManager.RunningAppProcessInfo
                                        .REASON_PROVIDER_IN_USE)
                        && (appProcess.importanceReasonCode !=
                                ActivityManager.RunningAppProcessInfo
                                        .REASON_SERVICE_IN_USE)) {
                    try {
                        Class clz = ActivityManager.RunningAppProcessInfo.class;
                        Field field = clz.getDeclaredField("processState");
                        int state = field.getInt(appProcess);
                        if (state > PROCESS_STATE_TOP_ACTIVITY) {
                            // not a top-activity process, check the next one
                            continue;
                        }
                    } catch (Exception ex) {}
                    isForeground = true;
                    break;
                }
            }
        }
        return isForeground;
    }

    /**
     * Returns "" when no running process has this pid or the list is null.
     */
    private static String getCurrentProcessName(ActivityManager activityManager) {
        if (activityManager == null) {
            return "";
        }
        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo>  appProcessList = activityManager.getRunningAppProcesses();
        if (appProcessList != null) {
            for (ActivityManager.RunningAppProcessInfo info : appProcessList) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }else {
            Platform.logError("appProcessList is null");
        }
        return "";
    }

    /**
     * Synchronized on mObj; run() and the receiver stop acting once mActivityManager is null.
     */
    private void release() {
        // With mIsAppEnteringBackground false, a checker already queued exits at its next run.
        synchronized (mObj) {
            mApp.unregisterActivityLifecycleCallbacks(mListener);
            mApp.unregisterReceiver(mReceiver);
            mObservers.clear();

            mListener = null;
            mActivityManager = null;
            mObservers = null;
            mHandler = null;
            mApp = null;

            mIsAppEnteringBackground = false;
            mAppBackgroundChecker = null;
        }
    }

    /**
     * Returns false once release has run.
     */
    public boolean addObserver(LifecycleObserver observer) {
        synchronized (mObj) {
            if (mObservers == null) {
                return false;
            }
            return mObservers.add(observer);
        }
    }

    public void removeObserver(LifecycleObserver observer) {
        synchronized (mObj) {
            if (mObservers != null) {
                mObservers.remove(observer);
            }
        }
    }

    @Override
    public void run() {
        synchronized (mObj) {
            if (mActivityManager == null) {
                return;
            }
            // Background requires both sources to agree, e.g. the listener is false after a stop
            // but the scan still shows foreground, so newState stays true, nothing is notified and
            // the checker keeps polling.
            boolean newState = mListener.mIsAppForegropund.get() ||
                    isAppForeground(mActivityManager, mProcessName);
            if (newState != mIsForeground) {
                mIsForeground = newState;
                mIsAppEnteringBackground = false;
                // Observers are called on the handler thread while mObj is held.
                for (LifecycleObserver ob : mObservers) {
                    if (newState) {
                        ob.onAppForegrounded();
                    } else {
                        ob.onAppBackgrounded();
                    }
                }
            }
        }
    }
}
