/*
 * Holds one observable value and tells registered listeners about each change. setParameter stores
 * the value and then calls every listener synchronously on the caller's thread.
 * newObservableOfParameterChanged exposes the same listener list as a Flowable that registers a
 * listener on subscribe and removes it on cancel. The Flowable source holds only a weak reference
 * to the subject, so a subscription does not by itself keep the subject alive.
 */
package com.baijiayun.livebase.utils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LPKVOSubject<T> {


    public T parameter;

    /**
     * Created on the first registration and never reset to null; the concurrent queue lets
     * listeners be added or removed while a notification walks it.
     */
    public ConcurrentLinkedQueue<OnParameterChangedListener<T>> listeners;

    public LPKVOSubject() {
        this(null);
    }

    public LPKVOSubject(T p) {
        this.parameter = p;
    }

    /**
     * fromIterable is subscribed without a scheduler, so each listener runs in turn on the current
     * thread and reads the value through getParameter at the moment it is called.
     */
    public void notifyListeners() {
        if (listeners != null && listeners.size() > 0) {
            LPKVOSubject<T> self = this;
            Flowable.fromIterable(listeners)
                    .subscribe(tOnParameterChangedListener -> {
                        tOnParameterChangedListener.onParameterChanged(self.getParameter());
                    });
        }
    }

    public T getParameter() {
        return parameter;
    }

    public Flowable<T> newObservableOfParameterChanged() {
        return Flowable.create(new LPKVOFlowableOnSubscribe<T>(this), BackpressureStrategy.LATEST);
    }

    /**
     * The queue is created even when the listener is null; the same listener may be added more
     * than once and is then called once per registration.
     */
    public void registerParameterChangedListener(OnParameterChangedListener<T> listener) {
        if (listeners == null) {
            listeners = new ConcurrentLinkedQueue<>();
        }
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setParameter(T parameter) {
        this.parameter = parameter;
        notifyListeners();
    }

    /**
     * 设置心跳才使用，其余情况别轻易使用
     */
    public void setParameterWithoutNotify(T parameter) {
        this.parameter = parameter;
    }

    public void unregisterParameterChangedListener(OnParameterChangedListener<T> listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public static class LPKVOFlowableOnSubscribe<T> implements FlowableOnSubscribe<T> {
        public WeakReference<LPKVOSubject<T>> subjectRef;

        public LPKVOFlowableOnSubscribe(LPKVOSubject<T> subjectRef) {
            this.subjectRef = new WeakReference<>(subjectRef);
        }

        @Override
        public void subscribe(FlowableEmitter<T> e) {
            LPKVOSubject<T> subject = subjectRef.get();
            if (subject == null) {
                return;
            }

            // Each subscriber gets its own listener forwarding new values to its emitter; no
            // current value is sent on subscribe, only later changes.
            OnParameterChangedListener<T> listener = p -> e.onNext(p);
            subject.registerParameterChangedListener(listener);

            LPKVOFlowableOnSubscribe<T> self = this;
            // Cancelling removes exactly this subscriber's listener, provided the subject has not
            // been collected.
            e.setCancellable(() -> {
                if (self.subjectRef != null) {
                    LPKVOSubject<T> subject1 = self.subjectRef.get();
                    if (subject1 != null) {
                        subject1.unregisterParameterChangedListener(listener);
                    }
                }
            });
        }
    }

    public interface OnParameterChangedListener<T> {
        void onParameterChanged(T t);
    }
}
