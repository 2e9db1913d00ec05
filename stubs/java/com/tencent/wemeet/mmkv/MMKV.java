// Stand-in for the meeting SDK's bundled MMKV (a native key-value library that can't run on the
// JVM): each store is a com.tencent.mmkv.MMKV properties-file store under the given root
// directory, values kept in their string form. Method names are the ones the SDK calls.
package com.tencent.wemeet.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class MMKV {
    /** Loads a native library by name; the stand-in needs none, so it is never called. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static c handler;
    private static MMKVLogLevel logLevel = MMKVLogLevel.LevelInfo;

    private static String root;
    private final com.tencent.mmkv.MMKV store;
    private final String id;
    private final String key;

    private MMKV(com.tencent.mmkv.MMKV store, String id, String key) {
        this.store = store;
        this.id = id;
        this.key = key;
    }

    /** Initializes with a root directory, returns it. */
    public static synchronized String a(Context context, String rootDir, LibLoader loader,
                                        MMKVLogLevel level, c logHandler) {
        logLevel = level;
        handler = logHandler;
        root = rootDir;
        log(MMKVLogLevel.LevelInfo, "initialize", "root dir: " + rootDir);
        return rootDir;
    }

    /** Opens (or creates) the store {@code mmapID} under {@code rootDir}; null when it can't. */
    public static MMKV a(String mmapID, int mode, String cryptKey, String rootDir) {
        if (mmapID == null || mmapID.isEmpty() || rootDir == null) {
            log(MMKVLogLevel.LevelError, "mmkvWithID", "no id or root dir");
            return null;
        }
        return new MMKV(com.tencent.mmkv.MMKV.mmkvWithID(mmapID, rootDir), mmapID, cryptKey);
    }

    /** Copies every entry of old preferences into this store; returns how many were copied. */
    public int a(SharedPreferences preferences) {
        int count = 0;
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value != null) {
                store.encode(entry.getKey(), String.valueOf(value));
                count++;
            }
        }
        return count;
    }

    public boolean m(String key, String value) {
        return store.encode(key, value);
    }

    public String n(String key, String defaultValue) {
        return store.decodeString(key, defaultValue);
    }

    public boolean e(String key, int value) {
        return store.encode(key, Integer.toString(value));
    }

    public int f(String key, int defaultValue) {
        String value = store.decodeString(key, null);
        try {
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    public boolean b(String key, long value) {
        return store.encode(key, Long.toString(value));
    }

    public long c(String key, long defaultValue) {
        String value = store.decodeString(key, null);
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    public boolean g(String key, boolean value) {
        return store.encode(key, Boolean.toString(value));
    }

    public boolean h(String key, boolean defaultValue) {
        String value = store.decodeString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public String mmapID() {
        return id;
    }

    public String cryptKey() {
        return key;
    }

    /** Stores here are files, not ashmem: there is no descriptor (-1). */
    public int ashmemFD() {
        return -1;
    }

    public int ashmemMetaFD() {
        return -1;
    }

    /** Opens the store of that id under the initialized root; the descriptors are not used. */
    public static MMKV mmkvWithAshmemFD(String mmapID, int fd, int metaFd, String cryptKey) {
        return a(mmapID, 0, cryptKey, root);
    }

    private static void log(MMKVLogLevel level, String function, String message) {
        c h = handler;
        if (h != null && h.gG() && level.ordinal() >= logLevel.ordinal()) {
            h.a(level, "MMKV.java", 0, function, message);
        }
    }
}
