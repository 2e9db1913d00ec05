/*
 * Holds process-wide static state for reading files out of ftpkg packages through one shared
 * FinClipSDKCoreManager: a map of boolean flags by key, and a map from package path to the handle
 * returned when that package was opened. Callers get a handle with getHandle, then pass it to
 * readFile together with a path inside the package. resetHandles and clearHandles both empty the
 * handle map, so the next getHandle for a path opens the package again.
 */
package com.syvonix.lib.applet.feature;

import android.text.TextUtils;

import com.syvonix.finclip.sdkcore.manager.FinClipSDKCoreManager;

import java.util.concurrent.ConcurrentHashMap;

public class FtpkgCache {
    public static final FinClipSDKCoreManager sdkManager = new FinClipSDKCoreManager.Builder().build();
    public static final ConcurrentHashMap<String, Boolean> flags = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Long> handles = new ConcurrentHashMap<>();

    public static void setFlag(String key, boolean isUpToDate) {
        // ConcurrentHashMap rejects null keys, so a null key throws NullPointerException here.
        flags.put(key, isUpToDate);
    }

    public static void removeFlag(String key) {
        flags.remove(key);
    }

    public static boolean isFlagSet(String key) {
        // The empty check runs first because ConcurrentHashMap.get throws on a null key; a key
        // that was never set or was removed reads as false, the same as an explicit false.
        if (TextUtils.isEmpty(key)) return false;
        return Boolean.TRUE.equals(flags.get(key));
    }

    public static FinClipSDKCoreManager getSdkManager() {
        return sdkManager;
    }

    // Opened handles are cached per path; a zero handle is not cached.
    public static long getHandle(String path) {
        synchronized (FtpkgCache.class) {
            if (handles.containsKey(path)) return handles.get(path);
        }
        long handle = sdkManager.makeOpenFtpkg(path);
        if (handle != 0) {
            handles.put(path, handle);
        }
        return handle;
    }

    public static byte[] readFile(long handle, String path) {
        return sdkManager.makeFileReadInFtpkg(handle, path);
    }

    public static void resetHandles() {
        synchronized (FtpkgCache.class) {
            handles.clear();
        }
    }

    public static void clearHandles() {
        synchronized (FtpkgCache.class) {
            handles.clear();
        }
    }

}
