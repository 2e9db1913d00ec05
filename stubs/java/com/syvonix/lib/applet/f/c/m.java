package com.syvonix.lib.applet.f.c;

import java.util.List;

/**
 * Stand-in for the runtime's shaded HTTP library: the cookie store of a client (names kept as the
 * runtime's imports name them): a(url, cookies) keeps the cookies a response set, a(url) gives the
 * cookies a request to that URL sends.
 */
public interface m {

    void a(t url, List<l> cookies);

    List<l> a(t url);
}
