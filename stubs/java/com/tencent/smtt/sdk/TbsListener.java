// Stand-in for the X5 web engine SDK (not served by the registries): told how fetching and installing the engine core goes.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
