package com.syvonix.lib.applet.net2.cookie;

import com.syvonix.lib.applet.f.c.m;

/**
 * Extends m with a clear operation scoped to a single appId.
 */
public interface CookieSessionListener extends m {
    void clearSession(String appId);
}
