// Stand-in for the live-class SDK's download listener (the SDK is not in the tree).
package com.baijiayun.download;

import com.baijiayun.network.HttpException;

public interface DownloadListener {
    void onStarted(DownloadTask downloadTask);

    void onError(DownloadTask downloadTask, HttpException exception);

    void onProgress(DownloadTask downloadTask);

    void onFinish(DownloadTask downloadTask);

    void onDeleted(DownloadTask downloadTask);

    void onPaused(DownloadTask downloadTask);
}
