// Stand-in for the video player library: holds which cache class new players use.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<? extends ICacheManager> cacheManager;

    public static synchronized void setCacheManager(Class<? extends ICacheManager> manager) {
        cacheManager = manager;
    }

    public static synchronized ICacheManager getCacheManager() {
        // With no class set this stub returns null; the library falls back to ProxyCacheManager.
        if (cacheManager == null) {
            return null;
        }
        try {
            return cacheManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cacheManager.getName(), e);
        }
    }
}
