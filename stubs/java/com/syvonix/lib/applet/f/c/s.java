package com.syvonix.lib.applet.f.c;

import java.util.List;
import java.util.Set;

/**
 * Stand-in for the runtime's shaded HTTP library: its header list (names kept as the runtime's
 * imports name them). Backed by okhttp3.Headers.
 */
public final class s {

    private final okhttp3.Headers headers;

    public s(okhttp3.Headers headers) {
        this.headers = headers;
    }

    /** The header names, in order, without repeats. */
    public Set<String> b() {
        return headers.names();
    }

    /** Every value of the named header, in order; empty when there is none. */
    public List<String> b(String name) {
        return headers.values(name);
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
