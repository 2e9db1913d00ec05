/*
 * Process-wide singleton that exposes an Executor running work on the main thread.
 */
package com.ss.bytertc.engine.handler;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class AppExecutors {

    private static final AppExecutors INSTANCE = new AppExecutors(new MainThreadExecutor());
    private final Executor mMainThread;

    private AppExecutors(Executor mainThread) {
        this.mMainThread = mainThread;
    }

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor mainThread() {
        return mMainThread;
    }


    public static class MainThreadExecutor implements Executor {
        private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {}

        @Override
        public void execute(@NonNull Runnable command) {
            // Posting runs each command on the main looper in submission order. This happens
            // asynchronously even when execute is already called from the main thread.
            mainThreadHandler.post(command);
        }
    }
}
