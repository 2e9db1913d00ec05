// Stand-in for the ThumbPlayer SDK (not served by the registries): the SDK's set-up and where it sends its log lines.
package com.tencent.thumbplayer.api;

import android.content.Context;

public final class TPPlayerMgr {
    public interface OnLogListener {
        int d(String tag, String msg);

        int e(String tag, String msg);

        int i(String tag, String msg);

        int v(String tag, String msg);

        int w(String tag, String msg);
    }

    private static OnLogListener logListener;
    private static boolean initialized;

    private TPPlayerMgr() {
    }

    public static void setOnLogListener(OnLogListener listener) {
        logListener = listener;
    }

    /**
     * The context and guid are ignored in this stub, which only sets the flag and logs; the SDK's
     * own initSdk sets itself up.
     */
    public static void initSdk(Context context, String guid, int platformId) {
        initialized = true;
        log("TPPlayerMgr", "initSdk guid = " + guid + ", platform = " + platformId);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    static void log(String tag, String msg) {
        OnLogListener listener = logListener;
        if (listener != null) {
            listener.i(tag, msg);
        }
    }

    static void logError(String tag, String msg) {
        OnLogListener listener = logListener;
        if (listener != null) {
            listener.e(tag, msg);
        }
    }
}
