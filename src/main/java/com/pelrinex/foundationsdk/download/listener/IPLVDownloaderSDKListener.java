package com.pelrinex.foundationsdk.download.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Error callback reports partial results: files already saved and files that failed, both lists
 * possibly null.
 */
public interface IPLVDownloaderSDKListener {
    /**
     * 下载完毕
     */
    void onDownloadSuccess();

    /**
     * 下载失败
     *
     * @param baseMultimediaDir 保存目录
     * @param fileSuccessPaths  成功保存的文件路径
     * @param fileErrorPaths    失败保存的文件路径
     */
    void onDownloadError(@NonNull String baseMultimediaDir, int errorCode, @Nullable ArrayList<String> fileSuccessPaths, @Nullable ArrayList<String> fileErrorPaths);

    /**
     * 下载的进度
     */
    void onByte(int percent);

    /**
     * 下载的进度,用户根据当前值和总值自己计算进度并展示
     *
     * @param complete 当前下载完成的值
     * @param total    下载总值
     */
    void onDownloadProgress(long complete, long total);
}
