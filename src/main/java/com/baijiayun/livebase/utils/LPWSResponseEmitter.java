/*
 * Supplies the subscribe logic of an Observable that delivers server responses for one response
 * key, parsed as modelClass. Each subscription adds its emitter to a shared list and registers a
 * listener with the server that fans every model or error out to all emitters in that list; when
 * sticky, the same listener is also registered under the key prefixed with "s_". Cancelling
 * completes and removes that subscription's emitter, and the server registrations are dropped only
 * once the list is empty.
 */
package com.baijiayun.livebase.utils;

import com.baijiayun.livebase.network.BJYWSServer;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class LPWSResponseEmitter<T> implements ObservableOnSubscribe<T> {

    public BJYWSServer server;
    public String responseKey;
    public Class<T> modelClass;
    public ArrayList<ObservableEmitter<T>> emitters;
    public boolean sticky;

    public LPWSResponseEmitter(BJYWSServer server, Class<T> modelClass, String responseKey) {
        this(server, modelClass, responseKey, false);
    }

    public LPWSResponseEmitter(BJYWSServer server, Class<T> modelClass, String responseKey, boolean sticky) {
        this.server = server;
        this.responseKey = responseKey;
        this.modelClass = modelClass;
        this.sticky = sticky;
        emitters = new ArrayList<>();
    }

    @Override
    public void subscribe(ObservableEmitter<T> e) {

        emitters.add(e);
        BJYWSServer.OnResponseModelListener<T> onResponseModelListener = new BJYWSServer.OnResponseModelListener<T>() {
            @Override
            public void onError(Exception e) {
                // Walks a copy, because an emitter disposes itself after onError, which runs its
                // cancel action and removes it from emitters during the loop.
                for (ObservableEmitter<T> emitter : new ArrayList<>(emitters)) {
                    emitter.onError(e);
                }
            }

            @Override
            public void onResponseModel(T t) {
                for (ObservableEmitter<T> emitter : new ArrayList<>(emitters)) {
                    emitter.onNext(t);
                }
            }
        };
        server.registerResponseListenerAndModel(modelClass, onResponseModelListener, responseKey);
        if (sticky) {
            server.registerResponseListenerAndModel(modelClass, onResponseModelListener, "s_" + responseKey);
        }

        // Runs on dispose and after a terminal error; only the last leaving subscriber unregisters
        // the key, plus the "s_" key when sticky, mirroring the registration.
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
