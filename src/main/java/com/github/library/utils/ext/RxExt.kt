package com.github.library.utils.ext

import com.trello.rxlifecycle2.LifecycleProvider
import github.library.parser.ExceptionParseMgr
import github.library.utils.Error
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

/**
 * Request policies: work on the I/O scheduler, results on the main thread, and the stream ends
 * with the lifecycle of the screen (or presenter) that asked for it.
 */
fun <T> Observable<T>.defThread(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.defPolicy(provider: LifecycleProvider<*>): Observable<T> =
    defThread().compose(provider.bindToLifecycle<T>())

/** As [defPolicy], and a failed request is tried again up to twice. */
fun <T> Observable<T>.defPolicy_Retry(provider: LifecycleProvider<*>): Observable<T> =
    subscribeOn(Schedulers.io()).retry(2).observeOn(AndroidSchedulers.mainThread())
        .compose(provider.bindToLifecycle<T>())

/** As [defPolicy] for a presenter, which is itself the lifecycle provider. */
fun <T> Observable<T>.defPolicy2(provider: LifecycleProvider<*>): Observable<T> = defPolicy(provider)

/** [defPolicy] with the receiver (a presenter or screen) as the lifecycle provider. */
fun <T> LifecycleProvider<*>.defPolicy_last(observable: Observable<T>): Observable<T> = observable.defPolicy(this)

/** The same called on the request (`request.defPolicy_last(presenter)`). */
@JvmName("defPolicyLastOf")
fun <T> Observable<T>.defPolicy_last(provider: LifecycleProvider<*>): Observable<T> = defPolicy(provider)

/** Sorts a failure into its [Error] kind and a message for the user. */
infix fun Throwable.parse(value: (Error, String) -> Unit) {
    ExceptionParseMgr.Instance.parse(this, value)
}

/** [parse] with the failure as the first argument. */
@JvmName("parseOf")
fun parse(throwable: Throwable, value: (Error, String) -> Unit) = throwable.parse(value)

/** Gives only the message of a failure. */
fun Throwable.parse(value: (String) -> Unit) {
    ExceptionParseMgr.Instance.parse(this) { _, message -> value(message) }
}

/**
 * One request at a time: ends the request bound to [old] (if any) and gives a fresh processor for
 * the next one, which [bindToBehavior] ties to it.
 */
fun getBehavior(old: BehaviorProcessor<Boolean>?): BehaviorProcessor<Boolean> {
    old?.onNext(true)
    return BehaviorProcessor.create()
}

fun getBehavior(@Suppress("UNUSED_PARAMETER") owner: Any?, old: BehaviorProcessor<Boolean>?): BehaviorProcessor<Boolean> =
    getBehavior(old)

/** The stream ends as soon as [behavior] is told to (by the next [getBehavior]). */
fun <T> Observable<T>.bindToBehavior(behavior: BehaviorProcessor<Boolean>): Observable<T> =
    takeUntil(behavior.toObservable().filter { it })

@JvmName("bindObservableToBehavior")
fun <T> bindToBehavior(observable: Observable<T>, behavior: BehaviorProcessor<Boolean>): Observable<T> =
    observable.bindToBehavior(behavior)


/** [defPolicy] called on the presenter (or screen) with the request as its argument. */
@JvmName("defPolicyOf")
fun <T> LifecycleProvider<*>.defPolicy(observable: Observable<T>): Observable<T> = observable.defPolicy(this)

/** [defThread] with the request as its argument. */
@JvmName("defThreadOf")
fun <T> defThread(observable: Observable<T>): Observable<T> = observable.defThread()

/**
 * As [defPolicy_Retry]; a new request under the same [key] of the same presenter ends the one before
 * (the presenter's BehaviorMap tells the old one).
 */
fun <T> Observable<T>.defPolicy_Retry(provider: LifecycleProvider<*>, key: String): Observable<T> {
    val stop = (provider as? com.pelnerix.mvp_core.base.BasePresenter<*>)?.mBehaviorMap?.get(key)
    val observable = defPolicy_Retry(provider)
    return if (stop == null) observable else observable.takeUntil(stop.toObservable())
}
