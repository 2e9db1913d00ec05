/*
 * Supplies the subscribe logic of a Flowable that delivers server responses for one response key,
 * parsed as modelClass. Every subscription adds its emitter to a shared list and registers a
 * listener with the server that forwards each model or error to all emitters in that list; when
 * sticky, the same listener is also registered under the "s_"-prefixed key. Cancelling completes
 * and removes that emitter, and both server registrations are dropped only when no emitter is
 * left.
 */
package com.baijiayun.livebase.utils;

import com.baijiayun.livebase.network.BJYWSServer;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;

public class LPWSResponseEmitterFlowable<T> implements FlowableOnSubscribe<T> {

    public BJYWSServer server;
    public String responseKey;
    public Class<T> modelClass;
    public ArrayList<FlowableEmitter<T>> emitters;
    public boolean sticky;

    /**
     * The raw Class is stored into a Class<T> field without a check, so responses are parsed as
     * whatever class is passed, and it must match T.
     */
    public LPWSResponseEmitterFlowable(BJYWSServer server, Class modelClass, String responseKey) {
        this(server, modelClass, responseKey, false);
    }

    public LPWSResponseEmitterFlowable(BJYWSServer server, Class modelClass, String responseKey, boolean sticky) {
        this.server = server;
        this.responseKey = responseKey;
        this.modelClass = modelClass;
        this.sticky = sticky;
        emitters = new ArrayList<>();
    }

    @Override
    public void subscribe(FlowableEmitter<T> e) {

        emitters.add(e);
        BJYWSServer.OnResponseModelListener<T> onResponseModelListener = new BJYWSServer.OnResponseModelListener<T>() {
            @Override
            public void onError(Exception e) {
                // Iterates over a copy, since an emitter's error path runs its cancel action,
                // which removes it from emitters while this loop is running.
                for (FlowableEmitter<T> emitter : new ArrayList<>(emitters)) {
                    emitter.onError(e);
                }
            }

            @Override
            public void onResponseModel(T t) {
                for (FlowableEmitter<T> emitter : new ArrayList<>(emitters)) {
                    emitter.onNext(t);
                }
            }
        };
        server.registerResponseListenerAndModel(modelClass, onResponseModelListener, responseKey);
        if (sticky) {
            server.registerResponseListenerAndModel(modelClass, onResponseModelListener, "s_" + responseKey);
        }

        // The server keys are released only by the last remaining subscriber; earlier cancels just
        // complete and remove their own emitter.
        e.setCancellable(() -> {
            e.onComplete();
            emitters.remove(e);
            if (emitters.isEmpty()) {
                server.unregisterResponseListener(responseKey);
                if (sticky) {
                    server.unregisterResponseListener("s_" + responseKey);
                }
            }
        });
    }
}
