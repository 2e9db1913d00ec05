package com.syvonix.lib.applet.f.c;

/**
 * Stand-in for the runtime's shaded HTTP library: a URL (names kept as the runtime's imports name
 * them). Backed by okhttp3.HttpUrl.
 */
public final class t {

    final okhttp3.HttpUrl url;

    public t(okhttp3.HttpUrl url) {
        this.url = url;
    }

    /** The link resolved against this URL, or null when it makes no well-formed URL. */
    public t b(String link) {
        okhttp3.HttpUrl resolved = url.resolve(link);
        return resolved == null ? null : new t(resolved);
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
