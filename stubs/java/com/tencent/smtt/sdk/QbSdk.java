// Stand-in for the X5 web engine SDK (not served by the registries): the engine's set-up. This stand-in renders with the platform WebView, so no engine core is
// ever installed: the core version is 0, an installation reports that no core is needed, and
// set-up tells its callback that the view runs without the engine core.
package com.tencent.smtt.sdk;

public final class QbSdk {
    /** The result code a download or install reports when the platform view is used instead. */
    public static final int CORE_NOT_NEEDED = 0;
    private static final int SDK_VERSION = 1;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static volatile TbsListener listener;
    private static volatile boolean downloadWithoutWifi;
    private static volatile boolean sensitiveApiDisabled;
    private static volatile boolean forcedSystemWebView;
    private static final java.util.Map<String, Object> settings = new java.util.concurrent.ConcurrentHashMap<>();

    private QbSdk() { }

    static TbsListener listener() { return listener; }

    public static int getTbsVersion(android.content.Context context) { return 0; }

    public static int getTbsSdkVersion() { return SDK_VERSION; }

    public static boolean canLoadX5(android.content.Context context) { return false; }

    public static void reset(android.content.Context context) { settings.clear(); }

    public static void disableSensitiveApi() { sensitiveApiDisabled = true; }

    public static void forceSysWebView() { forcedSystemWebView = true; }

    public static void setDownloadWithoutWifi(boolean value) { downloadWithoutWifi = value; }

    public static void setTbsListener(TbsListener value) { listener = value; }

    public static void initTbsSettings(java.util.Map<String, Object> values) {
        if (values == null) return;
        for (java.util.Map.Entry<String, Object> e : values.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) settings.put(e.getKey(), e.getValue());
        }
    }

    public static void initX5Environment(android.content.Context context, PreInitCallback callback) {
        if (callback == null) return;
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public static void installLocalTbsCore(android.content.Context context, int version, String apkPath) {
        TbsListener l = listener;
        if (l != null) l.onInstallFinish(CORE_NOT_NEEDED);
    }
}
