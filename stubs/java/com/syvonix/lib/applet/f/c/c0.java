package com.syvonix.lib.applet.f.c;

/**
 * Stand-in for the runtime's shaded HTTP library: a response (names kept as the runtime's imports
 * name them). Backed by okhttp3.Response.
 */
public final class c0 {

    private final okhttp3.Response response;

    public c0(okhttp3.Response response) {
        this.response = response;
    }

    /** Whether the response redirects (3xx with a location). */
    public boolean r() {
        return response.isRedirect();
    }

    /** The named header's last value, or null. */
    public String a(String name) {
        return response.header(name);
    }

    /** The request this response answers. */
    public a0 x() {
        return new a0(response.request());
    }
}
