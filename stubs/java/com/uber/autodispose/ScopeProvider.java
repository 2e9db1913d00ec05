// Stand-in for AutoDispose (com.uber.autodispose, RxJava 2 line; not served by the registry here):
// a scope whose end disposes the subscriptions bound to it.
package com.uber.autodispose;

import io.reactivex.CompletableSource;

public interface ScopeProvider {
    /** Completes when the scope ends. */
    CompletableSource requestScope();
}
