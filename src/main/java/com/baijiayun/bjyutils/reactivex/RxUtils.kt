/*
 * Holds RxJava helpers: schedulers that run work on io and deliver on the Android main thread,
 * null-safe disposal, guarded error emission, and a click Observable whose listener lives only as
 * long as its subscription.
 */
package com.baijiayun.bjyutils.reactivex

import android.view.View
import androidx.annotation.CheckResult
import com.baijiayun.bjyutils.kt.checkMainThread
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

class RxUtils {

    companion object {
        /**
         * Upstream subscription runs on io; downstream callbacks run on the main thread.
         */
        fun <T> ioToMainFlowable(flowable: Flowable<T>): Publisher<T> {
            return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        fun <T> ioToMainObservable(observable: Observable<T>): ObservableSource<T> {
            return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }


        @CheckResult
        @JvmStatic
        fun clicks(view: View): Observable<Int> = ViewClickObservable(view)


        @JvmStatic
        fun dispose(disposable: Disposable?) {
            // Null or already disposed input is ignored, so repeated calls are harmless.
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
        }

        /* ====================== 转换类 ============ */

        /*异常转换*/
        @JvmStatic
        fun onError(emitter: ObservableEmitter<*>, throwable: Throwable?) {
            // Skips the error once the subscriber has disposed; a null throwable throws
            // NullPointerException here.
            if (!emitter.isDisposed) {
                emitter.onError(throwable!!)
            }
        }


        @JvmStatic
        fun <T> flowableIO2Main(): FlowableTransformer<T, T> {
            return FlowableTransformer { flowable -> ioToMainFlowable(flowable) }
        }

        @JvmStatic
        fun <T> observableIO2Main(): ObservableTransformer<T, T> {
            return ObservableTransformer { observable -> ioToMainObservable(observable) }
        }
    }

    class ViewClickObservable(private val view: View) : Observable<Int>() {
        override fun subscribeActual(observer: Observer<in Int>) {
            // If checkMainThread() reports false, this returns before onSubscribe, so no listener
            // is set.
            if (!observer.checkMainThread()) {
                return
            }
            val listener = Listener(view, observer)
            // The observer gets the disposable before any click can reach it.
            observer.onSubscribe(listener)
            // Replaces any click listener already on the view.
            view.setOnClickListener(listener)
        }

        /**
         * Acts as both the click listener and the observer's disposable.
         */
        class Listener(private val view: View, private val observer: Observer<in Int>) : MainThreadDisposable(), View.OnClickListener {

            override fun onClick(v: View) {
                if (!isDisposed) {
                    // Each click emits the clicked view's id.
                    observer.onNext(v.id)
                }
            }

            /**
             * Runs on the main thread after dispose; clearing the listener stops further clicks.
             */
            override fun onDispose() {
                view.setOnClickListener(null)
            }
        }
    }
}
