package com.syvonix.lib.applet.lifecycle;

/** Told of each lifecycle event of an applet page. */
public interface LifecycleObserver {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
