/*
 * Keeps HTTP cookies for one app id in a memory cache backed by a persistor, acting as the OkHttp
 * cookie jar. On the first save or request, the cache for that app id is refilled from the
 * persistor, and the initialized flag guards this lazy load. Responses add every cookie to the
 * cache but only persistent ones to the persistor. Requests return the matching cookies and purge
 * expired ones from both stores. The overridden methods are synchronized on the jar, so calls
 * through them do not interleave the lazy load or the cache walk.
 */
package com.syvonix.lib.applet.net2.cookie;

import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.net2.cookie.cache.CookieCache;
import com.syvonix.lib.applet.rest.cookiejar.persistence.CookiePersistor;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PersistentCookieJar implements CookieSessionListener {

    public final CookieCache cache;
    public final CookiePersistor persistor;
    /**
     * Scope key passed to every cache and persistor call on the save and load paths; clearSession
     * uses its own argument instead.
     */
    public final String appId;

    /**
     * Set to true just before the first lazy load, so the load is attempted once even if it then
     * throws.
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
    public synchronized void saveFromResponse(@NotNull HttpUrl url, @NotNull List<Cookie> cookies) {
        FLog.d("PersistentCookieJar", "saveFromResponse url=" + url + ", cookies=" + cookies.size() + ", appId=" + appId);
        // The load must come before adding, because loadCache clears this scope first and running
        // it later would drop the cookies just received.
        if (!initialized) {
            initialized = true;
            FLog.d("PersistentCookieJar", "saveFromResponse load cache");
            loadCache(appId);
        }
        FLog.d("PersistentCookieJar", "saveFromResponse cache add cookies=" + cookies.size() + ", appId=" + appId);
        cache.addAll(appId, cookies);
        List<Cookie> persistentCookies = filterPersistent(cookies);
        FLog.d("PersistentCookieJar", "saveFromResponse persistor save cookies=" + persistentCookies.size() + ", appId=" + appId);
        // Cookies without an expiry stay in memory only, so they are lost whenever this scope is
        // reloaded from the persistor.
        persistor.saveAll(appId, persistentCookies);
    }

    /**
     * Keeps only persistent cookies; the others stay in memory only.
     */
    public static List<Cookie> filterPersistent(List<Cookie> cookies) {
        List<Cookie> persistentCookies = new ArrayList<>();
        // Input order is kept, and an empty list gives an empty list. Example: three cookies where
        // only one carries Max-Age give a one-element list.
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistentCookies.add(cookie);
            }
        }
        return persistentCookies;
    }

    /**
     * Replaces the memory cache for the given scope with what the persistor holds; a null load is
     * logged as zero cookies and still handed to addAll.
     */
    public final void loadCache(String appId) {
        FLog.d("PersistentCookieJar", "loadCache clear cache, scope(appId)=" + appId);
        cache.clear(appId);
        List<Cookie> cookies = persistor.loadAll(appId);
        FLog.d("PersistentCookieJar", "loadCache cache add cookies(from persistor)=" + (cookies == null ? 0 : cookies.size()) + ", scope(appId)=" + appId);
        cache.addAll(appId, cookies);
    }

    /**
     * Returns the cached cookies that match {@code url}, removing expired ones on the way.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(@NotNull HttpUrl url) {
        FLog.d("PersistentCookieJar", "loadForRequest url=" + url + ", appId=" + appId);
        if (!initialized) {
            initialized = true;
            FLog.d("PersistentCookieJar", "loadForRequest load cache");
            loadCache(appId);
        }
        List<Cookie> expiredCookies = new ArrayList<>();
        List<Cookie> matchingCookies = new ArrayList<>();
        Iterator<Cookie> it = cache.iterator(appId);
        while (it.hasNext()) {
            Cookie currentCookie = it.next();
            // expired cookies leave the memory cache here and the persistor below
            if (isExpired(currentCookie)) {
                expiredCookies.add(currentCookie);
                FLog.d("PersistentCookieJar", "loadForRequest cache remove expired cookie, appId=" + appId);
                // Removes through the iterator rather than the cache, so the ongoing walk is not
                // disturbed.
                it.remove();
            } else if (currentCookie.matches(url)) {
                matchingCookies.add(currentCookie);
            }
        }
        if (!expiredCookies.isEmpty()) {
            FLog.d("PersistentCookieJar", "loadForRequest persistor remove expired cookies=" + expiredCookies.size() + ", appId=" + appId);
        }
        // Called even when nothing expired, in which case it receives an empty list.
        persistor.removeAll(appId, expiredCookies);
        FLog.d("PersistentCookieJar", "loadForRequest return cookies=" + matchingCookies.size() + ", appId=" + appId);
        return matchingCookies;
    }

    /**
     * Cookies whose expiresAt() is below the current time in milliseconds count as expired.
     */
    public static boolean isExpired(Cookie cookie) {
        // Example: a cookie with expiresAt 1000 is expired when the clock reads 1001, but not at
        // exactly 1000.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    /**
     * Reloads the memory cache of the given scope from the persistor, which drops cookies held
     * only in memory while persisted ones come back; the initialized flag is left as it is.
     */
    @Override
    public synchronized void clearSession(String appId) {
        FLog.d("PersistentCookieJar", "clearSession scope(appId)=" + appId);
        loadCache(appId);
    }
}
