package com.baijiayun.liveuibase.widgets.setting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Per-key throttle of the settings window and its pages, keyed by the tip text: the first click
 * for a key passes and locks that key for 2 seconds. Two actions passing the same text share one
 * lock.
 */
public final class ClickThrottle {
    private final Map<String, AtomicBoolean> clickableStates = new ConcurrentHashMap<>();
    private final CompositeDisposable timerDisposables = new CompositeDisposable();

    /** Whether [key] is free; if so it is locked for the next 2 seconds. */
    public boolean tryClick(String key) {
        AtomicBoolean clickable = clickableStates.get(key);
        if (clickable == null) {
            clickable = new AtomicBoolean(true);
            clickableStates.put(key, clickable);
        }
        if (clickable.get()) {
            clickable.set(false);
            AtomicBoolean lock = clickable;
            // Observable.timer emits on RxJava's computation scheduler, so the unlock runs off the
            // UI thread; that is why the map is concurrent and the flag is an AtomicBoolean.
            timerDisposables.add(Observable.timer(2, TimeUnit.SECONDS).subscribe(s -> lock.set(true)));
            return true;
        }
        return false;
    }

    /** Ends the pending unlocks and frees every key. */
    public void clear() {
        timerDisposables.clear();
        clickableStates.clear();
    }
}
