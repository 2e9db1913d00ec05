package com.syvonix.lib.applet.f.c;

/**
 * Stand-in for the runtime's shaded HTTP library: a cookie (names kept as the runtime's imports
 * name them). Backed by okhttp3.Cookie.
 */
public final class l {

    final okhttp3.Cookie cookie;

    public l(okhttp3.Cookie cookie) {
        this.cookie = cookie;
    }

    @Override
    public String toString() {
        return cookie.toString();
    }
}
