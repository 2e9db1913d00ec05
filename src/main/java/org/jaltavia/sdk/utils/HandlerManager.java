/*
 * Owns one shared background Looper thread for SDK API tasks, plus a main-thread Handler that
 * exists only once setContext has been called. The thread and its Handler are static and shared by
 * all instances. instance() creates them lazily, and destroyInstance() stops and clears them.
 * getApiTask and getApiTaskThread rebuild a dead or missing thread on demand, but the run methods
 * only post to a live thread and otherwise either drop the task or run it on the caller.
 */
package org.jaltavia.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.util.Random;
import java.util.concurrent.Callable;

public class HandlerManager {
    public static final String TAG = "HandlerManager";

    /**
     * Static and written without a lock by the rebuild paths, so it is always read together with
     * apiTaskThread.
     */
    public static Handler apiTaskHandler;
    public static volatile HandlerThread apiTaskThread;
    /**
     * Guards the rebuild inside getApiTask and getApiTaskThread so that two callers do not each
     * start a replacement thread.
     */
    public static final Object apiTaskLock = new Object();

    public Handler mainHandler;
    public Context context;

    public static HandlerManager sharedInstance;

    /**
     * Synchronized on the class, so only one singleton is created, and it starts the API thread
     * before any caller receives it.
     */
    public static synchronized HandlerManager instance() {
        if (sharedInstance == null) {
            sharedInstance = new HandlerManager();
            sharedInstance.startApiTaskThread();
        }

        return sharedInstance;
    }

    @SuppressLint("NewApi")
    public synchronized static void destroyInstance() {
        if (apiTaskThread != null && apiTaskThread.isAlive()) {
            apiTaskThread.quitSafely();
            try {
                apiTaskThread.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag that join cleared, so the caller can still see the
                // interruption.
                Thread.currentThread().interrupt();
            }
        }
        apiTaskThread = null;
        apiTaskHandler = null;

        sharedInstance = null;
    }

    public final void startApiTaskThread() {
        if (apiTaskThread == null) {
            Random random = new Random();
            // The suffix is random in 0..999, so two threads can end up with the same name.
            HandlerThread thread = new HandlerThread("APIThread_" + random.nextInt(1000));
            thread.start();
            // The handler is assigned before the volatile thread field, so a reader that sees the
            // new thread also sees its handler.
            apiTaskHandler = new Handler(thread.getLooper());
            apiTaskThread = thread;
        }
    }

    /**
     * Does nothing before the API thread exists; on the wrong thread it always logs, and it throws
     * only when the caller asks for it.
     */
    public void checkIsOnApiTaskThread(boolean canThrowException) {
        if (apiTaskThread == null) {
            return;
        }

        if (Thread.currentThread() != apiTaskThread) {
            String msg = "Current task run on thread '" + Thread.currentThread().getName()
                    + "', expected: '" + apiTaskThread.getName() + "'";
            LogUtil.w(TAG, msg);

            if (canThrowException) {
                throw new IllegalStateException(msg);
            }
        }
    }

    /**
     * Skipped until setContext has created mainHandler.
     */
    public void checkIsOnMainThread() {
        if (mainHandler == null) {
            return;
        }

        if (Thread.currentThread() != mainHandler.getLooper().getThread()) {
            throw new IllegalStateException("Current task run on thread ("
                    + Thread.currentThread().getName() + "), expected manin thread");
        }
    }

    public void checkIsOnThread(Thread thread) {
        if (thread == null) {
            return;
        }

        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Current function executed on thread("
                    + Thread.currentThread().getName()
                    + "), expected on thread("
                    + thread.getName()
                    + ")");
        }
    }

    /**
     * Double-checked rebuild: the first test avoids locking in the common case, and the second
     * test under apiTaskLock stops a concurrent caller from replacing a thread that another caller
     * just created.
     */
    public Handler getApiTask() {
        if (apiTaskThread == null || !apiTaskThread.isAlive()) {
            synchronized (apiTaskLock) {
                if (apiTaskThread == null|| !apiTaskThread.isAlive()) {
                    LogUtil.w(TAG, "api task handler is invalid, reset new api task handler");
                    HandlerThread thread = new HandlerThread("APITaskThread");
                    thread.start();
                    apiTaskHandler = new Handler(thread.getLooper());
                    apiTaskThread = thread;
                }
            }
        }

        return apiTaskHandler;
    }

    public synchronized HandlerThread getApiTaskThread() {
        if (apiTaskThread == null || !apiTaskThread.isAlive()) {
            synchronized (apiTaskLock) {
                if (apiTaskThread == null|| !apiTaskThread.isAlive()) {
                    LogUtil.w(TAG, "api task thread is invalid, reset new api task handler");
                    HandlerThread thread = new HandlerThread("APITaskThread");
                    thread.start();
                    apiTaskHandler = new Handler(thread.getLooper());
                    apiTaskThread = thread;
                }
            }
        }
        return apiTaskThread;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public boolean isAlive() {
        return apiTaskHandler != null && apiTaskThread != null && apiTaskThread.isAlive();
    }

    /**
     * Reads the handler into a local so that a concurrent destroyInstance setting the field to
     * null cannot cause a null dereference; when the thread is not alive the task is silently
     * dropped rather than the thread being rebuilt.
     */
    public void runDelayedTaskOnApiTaskThread(Runnable task, long delayTimeMS) {
        Handler handler = apiTaskHandler;
        if (isAlive() && handler != null) {
            handler.postDelayed(task, delayTimeMS);
        }
    }

    public void runTaskOnApiTaskThread(Runnable task) {
        Handler handler = apiTaskHandler;
        if (isAlive() && handler != null) {
            handler.post(task);
        }
    }

    public void runTaskOnMainThread(Runnable task) {
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(task);
    }

    /**
     * Blocks until the task has run on the API thread through ThreadUtils; when no live thread
     * exists, it runs the task directly on the calling thread instead.
     */
    public void runTaskUntilFinished(final Runnable task) {
        Handler handler = apiTaskHandler;
        if (isAlive() && handler != null) {
            ThreadUtils.invokeAtFrontUninterruptibly(handler, task);
            return;
        }
        task.run();
    }

    public <V> V runTaskUntilFinished(final Callable<V> callable) {
        Handler handler = apiTaskHandler;
        if (isAlive() && handler != null) {
            return ThreadUtils.invokeAtFrontUninterruptibly(handler, callable);
        } else {
            try {
                return callable.call();
            } catch (Exception e) {
                // Checked exceptions from the direct call are wrapped, so callers only ever see
                // unchecked exceptions.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A null context throws here, and until this call every main-thread helper is a no-op.
     */
    public void setContext(Context context) {
        this.context = context;

        mainHandler = new Handler(this.context.getMainLooper());
    }
}
