package com.syvonix.lib.applet.f.c;

/**
 * Stand-in for the runtime's shaded HTTP library: a call in flight (names kept as the runtime's
 * imports name them). Backed by okhttp3.Call.
 */
public final class e {

    private final okhttp3.Call call;

    public e(okhttp3.Call call) {
        this.call = call;
    }

    /** Whether the call was cancelled. */
    public boolean b() {
        return call.isCanceled();
    }
}
