// Stand-in for AutoDispose (com.uber.autodispose, RxJava 2 line; not served by the registry here):
// binds an observable's subscriptions to a scope, disposing them when the scope ends.
package com.uber.autodispose;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class AutoDispose {
    private AutoDispose() {
    }

    /** For Observable.as(...): subscriptions made through the result end with [provider]'s scope. */
    public static <T> ObservableConverter<T, ObservableSubscribeProxy<T>> autoDisposable(final ScopeProvider provider) {
        return upstream -> new ObservableSubscribeProxy<T>() {
            @Override
            public Disposable subscribe() {
                return subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            }

            @Override
            public Disposable subscribe(Consumer<? super T> onNext) {
                return subscribe(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            }

            @Override
            public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
                return subscribe(onNext, onError, Functions.EMPTY_ACTION);
            }

            @Override
            public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
                return bind(upstream, provider, onNext, onError, onComplete);
            }
        };
    }

    private static <T> Disposable bind(Observable<T> upstream, ScopeProvider provider, Consumer<? super T> onNext,
                                       Consumer<? super Throwable> onError, Action onComplete) {
        CompositeDisposable disposables = new CompositeDisposable();
        disposables.add(upstream.subscribe(onNext, onError, onComplete));
        // The scope's end disposes the subscription (and the watch on the scope with it).
        disposables.add(Completable.wrap(provider.requestScope()).subscribe(disposables::dispose, error -> disposables.dispose()));
        return disposables;
    }
}
