package com.syvonix.lib.applet.net2.cookie;

import okhttp3.CookieJar;

/**
 * Extends CookieJar with a clear operation scoped to a single appId.
 */
public interface CookieSessionListener extends CookieJar {
    void clearSession(String appId);
}
