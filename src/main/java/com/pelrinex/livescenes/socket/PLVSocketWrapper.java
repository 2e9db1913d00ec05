package com.pelrinex.livescenes.socket;

import io.socket.emitter.Emitter;

/**
 * The live room's one socket connection as the scenes see it: each message the connection
 * receives is emitted under its event type, and the scenes observe the types they handle.
 */
public class PLVSocketWrapper extends Emitter {

    private static volatile PLVSocketWrapper instance;

    private PLVSocketWrapper() {
    }

    public static PLVSocketWrapper getInstance() {
        if (instance == null) {
            synchronized (PLVSocketWrapper.class) {
                if (instance == null) {
                    instance = new PLVSocketWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Calls [listener] with the arguments of every message of type [event] from now on.
     */
    public PLVSocketWrapper observeOn(String event, Emitter.Listener listener) {
        on(event, listener);
        return this;
    }
}
