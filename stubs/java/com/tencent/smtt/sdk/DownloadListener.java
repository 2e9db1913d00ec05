// Stand-in for the X5 web engine SDK (not served by the registries): told when a page link is a download.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
