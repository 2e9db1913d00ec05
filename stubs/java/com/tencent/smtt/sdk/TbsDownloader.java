// Stand-in for the X5 web engine SDK (not served by the registries): fetching the engine core; this build runs on the platform WebView, so there is never a core to fetch.
package com.tencent.smtt.sdk;

public final class TbsDownloader {
    private TbsDownloader() { }

    public static boolean isDownloading() { return false; }

    public static void startDownload(android.content.Context context) {
        TbsListener listener = QbSdk.listener();
        if (listener != null) listener.onDownloadFinish(QbSdk.CORE_NOT_NEEDED);
    }
}
