package com.syvonix.lib.applet.externallib.okhttp3;

import androidx.annotation.Nullable;

/**
 * Stand-in for the runtime's shaded HTTP library: a response (names kept as the runtime's imports
 * name them). Backed by okhttp3.Response.
 */
public final class Response {

    private final okhttp3.Response response;

    public Response(okhttp3.Response response) {
        this.response = response;
    }

    /** The response body, read once; null for a response that has none. */
    @Nullable
    public okhttp3.ResponseBody body() {
        return response.body();
    }
}
