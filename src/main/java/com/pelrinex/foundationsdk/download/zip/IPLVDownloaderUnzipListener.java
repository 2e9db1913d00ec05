/*
 * Callbacks for unzip progress and completion, both declared to run on the main thread.
 */
package com.pelrinex.foundationsdk.download.zip;

import androidx.annotation.MainThread;

public interface IPLVDownloaderUnzipListener {
    /**
     * 解压进度
     */
    @MainThread
    void onProgress(int progress);

    /**
     * 解压完毕
     */
    @MainThread
    void onDone();
}
