// Stand-in for AutoDispose's Android lifecycle scope (com.uber.autodispose:autodispose-android-
// archcomponents, RxJava 2 line; not served by the registry here): a scope that ends at a
// lifecycle event of its owner.
package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class AndroidLifecycleScopeProvider implements ScopeProvider {
    private final Lifecycle lifecycle;
    private final Lifecycle.Event untilEvent;

    private AndroidLifecycleScopeProvider(Lifecycle lifecycle, Lifecycle.Event untilEvent) {
        this.lifecycle = lifecycle;
        this.untilEvent = untilEvent;
    }

    /** Ends at the event that undoes the owner's state now (created: destroy, started: stop, resumed: pause). */
    public static AndroidLifecycleScopeProvider from(LifecycleOwner owner) {
        return from(owner.getLifecycle());
    }

    public static AndroidLifecycleScopeProvider from(LifecycleOwner owner, Lifecycle.Event untilEvent) {
        return new AndroidLifecycleScopeProvider(owner.getLifecycle(), untilEvent);
    }

    public static AndroidLifecycleScopeProvider from(Lifecycle lifecycle) {
        Lifecycle.Event until;
        switch (lifecycle.getCurrentState()) {
            case RESUMED:
                until = Lifecycle.Event.ON_PAUSE;
                break;
            case STARTED:
                until = Lifecycle.Event.ON_STOP;
                break;
            default:
                until = Lifecycle.Event.ON_DESTROY;
                break;
        }
        return new AndroidLifecycleScopeProvider(lifecycle, until);
    }

    @Override
    public CompletableSource requestScope() {
        return Completable.create(emitter -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onComplete();
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == untilEvent || event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onComplete();
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer)));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
