package com.syvonix.lib.applet.f.c;

import java.io.IOException;

/**
 * Stand-in for the runtime's shaded HTTP library: an interceptor (names kept as the runtime's
 * imports name them): a(chain) answers the chain's request, usually by proceeding down the chain.
 */
public interface u {

    c0 a(a_2 chain) throws IOException;

    /** The rest of the chain: a() is the request, a(request) sends a request on. */
    interface a_2 {
        a0 a();

        c0 a(a0 request) throws IOException;
    }
}
