package com.syvonix.lib.applet.net2.cookie;

import com.syvonix.lib.applet.f.c.l;
import com.syvonix.lib.applet.f.c.t;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.net2.cookie.cache.CookieCache;
import com.syvonix.lib.applet.rest.cookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps cookies for one appId in a memory cache backed by a persistor. Public methods are
 * synchronized on this jar.
 */
public class PersistentCookieJar implements CookieSessionListener {

    public final CookieCache cache;
    public final CookiePersistor persistor;
    public final String appId;

    /**
     * Loading from the persistor is lazy: whichever of the two a methods runs first loads it once.
     */
    public boolean initialized = false;

    public PersistentCookieJar(@NotNull String appId,
                               @NotNull CookieCache cache,
                               @NotNull CookiePersistor persistor) {
        this.appId = appId;
        this.cache = cache;
        this.persistor = persistor;
    }

    /**
     * Adds the response cookies to the memory cache and persists the persistent ones.
     */
    @Override
    public synchronized void a(@NotNull t url, @NotNull List<l> cookies) {
        FLog.d("PersistentCookieJar", "saveFromResponse url=" + url + ", cookies=" + cookies.size() + ", appId=" + appId);
        if (!initialized) {
            initialized = true;
            FLog.d("PersistentCookieJar", "saveFromResponse load cache");
            loadCache(appId);
        }
        FLog.d("PersistentCookieJar", "saveFromResponse cache add cookies=" + cookies.size() + ", appId=" + appId);
        cache.addAll(appId, cookies);
        List<l> persistentCookies = filterPersistent(cookies);
        FLog.d("PersistentCookieJar", "saveFromResponse persistor save cookies=" + persistentCookies.size() + ", appId=" + appId);
        persistor.saveAll(appId, persistentCookies);
    }

    /**
     * Keeps only entries whose g() returns true; the others stay in memory only.
     */
    public static List<l> filterPersistent(List<l> cookies) {
        List<l> persistentCookies = new ArrayList<>();
        for (l cookie : cookies) {
            if (cookie.g()) {
                persistentCookies.add(cookie);
            }
        }
        return persistentCookies;
    }

    /**
     * The cache is cleared before reloading, so repeated loads never duplicate entries. A null
     * list from the persistor still reaches addAll.
     */
    public final void loadCache(String appId) {
        FLog.d("PersistentCookieJar", "loadCache clear cache, scope(appId)=" + appId);
        cache.clear(appId);
        List<l> cookies = persistor.loadAll(appId);
        FLog.d("PersistentCookieJar", "loadCache cache add cookies(from persistor)=" + (cookies == null ? 0 : cookies.size()) + ", scope(appId)=" + appId);
        cache.addAll(appId, cookies);
    }

    /**
     * Returns the cached cookies that match {@code url}, removing expired ones on the way.
     */
    @Override
    public synchronized List<l> a(@NotNull t url) {
        FLog.d("PersistentCookieJar", "loadForRequest url=" + url + ", appId=" + appId);
        if (!initialized) {
            initialized = true;
            FLog.d("PersistentCookieJar", "loadForRequest load cache");
            loadCache(appId);
        }
        List<l> expiredCookies = new ArrayList<>();
        List<l> matchingCookies = new ArrayList<>();
        Iterator<l> it = cache.iterator(appId);
        while (it.hasNext()) {
            l currentCookie = it.next();
            // expired cookies leave the memory cache here and the persistor below
            if (isExpired(currentCookie)) {
                expiredCookies.add(currentCookie);
                FLog.d("PersistentCookieJar", "loadForRequest cache remove expired cookie, appId=" + appId);
                it.remove();
            } else if (currentCookie.a(url)) {
                matchingCookies.add(currentCookie);
            }
        }
        if (!expiredCookies.isEmpty()) {
            FLog.d("PersistentCookieJar", "loadForRequest persistor remove expired cookies=" + expiredCookies.size() + ", appId=" + appId);
        }
        // Called even when the list is empty.
        persistor.removeAll(appId, expiredCookies);
        FLog.d("PersistentCookieJar", "loadForRequest return cookies=" + matchingCookies.size() + ", appId=" + appId);
        return matchingCookies;
    }

    /**
     * Entries whose b() is below the current time in milliseconds count as expired.
     */
    public static boolean isExpired(l cookie) {
        return cookie.b() < System.currentTimeMillis();
    }

    @Override
    public synchronized void clearSession(String appId) {
        FLog.d("PersistentCookieJar", "clearSession scope(appId)=" + appId);
        loadCache(appId);
    }
}
