/*
 * Tracks one lifecycle state and passes each state-changing event on to registered observers by
 * calling the observer method that matches the event. handleLifecycleEvent moves to the event's
 * target state and notifies observers in registration order only when that state differs from the
 * current one. ON_DESTROY also empties the observer list after notifying, so observers must be
 * added again to hear later events. The list is created lazily on the first addObserver, and
 * nothing here synchronizes access.
 */
package com.syvonix.lib.applet.lifecycle;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class LifecycleRegistry extends Lifecycle {

    /**
     * Stays null until the first addObserver; every reader checks for null before using it.
     */
    private ArrayList<LifecycleObserver> observers = null;
    private State state = State.INITIALIZED;

    public interface OnForEach<T> {
        void onEach(T item);
    }

    private void forEachWithCopy(OnForEach<LifecycleObserver> onForEach) {
        // Iterating over a copy lets an observer add or remove observers, itself included, inside
        // its callback without a ConcurrentModificationException on the live list; such changes
        // apply from the next event.
        ArrayList<LifecycleObserver> cloned = new ArrayList<>(this.observers);
        for (LifecycleObserver item : cloned) {
            onForEach.onEach(item);
        }
    }

    @Override
    public void addObserver(@NonNull LifecycleObserver observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        // The same observer can be added twice and is then called twice per event; removeObserver
        // drops only the first occurrence.
        observers.add(observer);
    }

    @NonNull
    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(@NonNull Event event) {
        State nextState = event.getTargetState();
        // Two events in a row with the same target state notify observers only for the first.
        if (state == nextState) {
            return;
        }
        // State is set before any observer runs, so getCurrentState inside a callback already
        // returns the new state.
        state = nextState;

        if (observers != null) {
            // An event with no case below still updates state but calls no observer.
            switch (event) {
                case ON_CREATE: {
                    forEachWithCopy(new OnForEach<LifecycleObserver>() {
                        @Override
                        public void onEach(LifecycleObserver item) {
                            item.onCreate();
                        }
                    });
                    break;
                }
                case ON_START: {
                    forEachWithCopy(new OnForEach<LifecycleObserver>() {
                        @Override
                        public void onEach(LifecycleObserver item) {
                            item.onStart();
                        }
                    });
                    break;
                }
                case ON_RESUME: {
                    forEachWithCopy(new OnForEach<LifecycleObserver>() {
                        @Override
                        public void onEach(LifecycleObserver item) {
                            item.onResume();
                        }
                    });
                    break;
                }
                case ON_PAUSE: {
                    forEachWithCopy(new OnForEach<LifecycleObserver>() {
                        @Override
                        public void onEach(LifecycleObserver item) {
                            item.onPause();
                        }
                    });
                    break;
                }
                case ON_STOP: {
                    forEachWithCopy(new OnForEach<LifecycleObserver>() {
                        @Override
                        public void onEach(LifecycleObserver item) {
                            item.onStop();
                        }
                    });
                    break;
                }
                case ON_DESTROY: {
                    forEachWithCopy(new OnForEach<LifecycleObserver>() {
                        @Override
                        public void onEach(LifecycleObserver item) {
                            item.onDestroy();
                        }
                    });
                    // Clean up
                    observers.clear();
                    break;
                }
            }
        }
    }

    @Override
    public void removeObserver(@NonNull LifecycleObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

}
