package com.syvonix.lib.applet.f.c;

/**
 * Stand-in for the runtime's shaded HTTP library: a request (names kept as the runtime's imports
 * name them). Backed by okhttp3.Request.
 */
public final class a0 {

    private final okhttp3.Request request;

    public a0(okhttp3.Request request) {
        this.request = request;
    }

    /** A builder starting from this request. */
    public a f() {
        return new a(request.newBuilder());
    }

    /** The request's URL. */
    public t g() {
        return new t(request.url());
    }

    @Override
    public String toString() {
        return request.toString();
    }

    /** Builds a request: b(url) sets the URL, a() builds it. */
    public static final class a {

        private final okhttp3.Request.Builder builder;

        a(okhttp3.Request.Builder builder) {
            this.builder = builder;
        }

        public a b(String url) {
            builder.url(url);
            return this;
        }

        public a0 a() {
            return new a0(builder.build());
        }
    }
}
