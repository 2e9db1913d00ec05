/*
 * Callback reporting download speed, declared to run on the main thread.
 */
package com.pelrinex.foundationsdk.download.listener;

import androidx.annotation.MainThread;

public interface IPLVDownloaderSpeedListener {
    /**
     * 下载速度
     */
    @MainThread
    void onSpeed(int speed);
}
