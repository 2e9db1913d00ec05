/*
 * Defers Runnables until an observed lifecycle is resumed: post runs an action at once when the
 * state is at least RESUMED, and otherwise queues it. The resume callback drains the queue in FIFO
 * order, and the destroy callback discards whatever is still pending. Each constructor registers
 * the instance as an observer, so events arrive with no further setup.
 */
package com.baijiayun.bjyutils.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.baijiayun.bjyutils.log.LPLogger;

import java.util.LinkedList;

public class DoWhenVisible implements LifecycleObserver {
    public Lifecycle lifecycle;

    public LinkedList<Runnable> pendingActions = new LinkedList<>();

    // When set, a newly queued action replaces the oldest pending one.
    public boolean keepLatest;

    public DoWhenVisible(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public DoWhenVisible(Lifecycle lifecycle, boolean keepLatest) {
        this.keepLatest = keepLatest;
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        pendingActions.clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        LPLogger.i(TAG, "onResume action size:" + pendingActions.size());
        Runnable runnable;
        // Each action is removed before it runs, so none runs a second time on a later resume.
        while ((runnable = pendingActions.poll()) != null) {
            runnable.run();
        }
    }

    public void post(Runnable runnable) {
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            LPLogger.i(TAG, "currentState is: " + lifecycle.getCurrentState() + " just do.");
            runnable.run();
        } else {
            LPLogger.i(TAG, "currentState is: " + lifecycle.getCurrentState() + " add to queue.");
            // Dropping the head before offering means that a queue filled only while keepLatest is
            // set holds at most one action.
            if (keepLatest) {
                pendingActions.poll();
            }
            pendingActions.offer(runnable);
        }
    }

    public static final String TAG = "DoWhenVisible";
}
