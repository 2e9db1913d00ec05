package com.syvonix.lib.applet.externallib.okhttp3;

/**
 * Stand-in for the runtime's shaded HTTP library: a call (names kept as the runtime's imports name
 * them). Backed by okhttp3.Call.
 */
public final class Call {

    private final okhttp3.Call call;

    public Call(okhttp3.Call call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }

    /** Whether the call was cancelled. */
    public boolean b() {
        return call.isCanceled();
    }

    /** Whether the call was started. */
    public boolean d() {
        return call.isExecuted();
    }
}
