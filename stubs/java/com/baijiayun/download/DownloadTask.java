// Stand-in for the live-class SDK's download task: downloads its video file and then its signal
// file over HTTP into the target folder, resuming from what is already on disk, and reports
// progress to its listener. The SDK is not in the tree.
package com.baijiayun.download;

import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.network.HttpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {
    private final DownloadManager manager;
    private final DownloadModel videoDownloadInfo;
    private final DownloadModel signalDownloadInfo;
    private volatile TaskStatus taskStatus = TaskStatus.New;
    private volatile DownloadListener downloadListener;
    private volatile Thread worker;

    DownloadTask(DownloadManager manager, DownloadModel video, DownloadModel signal) {
        this.manager = manager;
        this.videoDownloadInfo = video;
        this.signalDownloadInfo = signal;
    }

    public DownloadModel getVideoDownloadInfo() {
        return videoDownloadInfo;
    }

    public DownloadModel getSignalDownloadInfo() {
        return signalDownloadInfo;
    }

    public TaskStatus getTaskStatus() {
        return taskStatus;
    }

    void setTaskStatus(TaskStatus status) {
        taskStatus = status;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public synchronized void start() {
        if (taskStatus == TaskStatus.Downloading || taskStatus == TaskStatus.Finish) {
            return;
        }
        taskStatus = TaskStatus.Downloading;
        worker = new Thread(this::run, "download-" + videoDownloadInfo.videoId);
        worker.start();
    }

    public synchronized void pause() {
        if (taskStatus != TaskStatus.Downloading && taskStatus != TaskStatus.New) {
            return;
        }
        taskStatus = TaskStatus.Pause;
        manager.save(this);
        DownloadListener l = downloadListener;
        if (l != null) l.onPaused(this);
    }

    void cancel() {
        taskStatus = TaskStatus.Cancel;
        videoDownloadInfo.getTargetFile().delete();
        signalDownloadInfo.getTargetFile().delete();
        DownloadListener l = downloadListener;
        if (l != null) l.onDeleted(this);
    }

    private void run() {
        DownloadListener l = downloadListener;
        if (l != null) l.onStarted(this);
        try {
            fetch(videoDownloadInfo);
            if (taskStatus != TaskStatus.Downloading || worker != Thread.currentThread()) return;
            fetch(signalDownloadInfo);
            if (taskStatus != TaskStatus.Downloading || worker != Thread.currentThread()) return;
            taskStatus = TaskStatus.Finish;
            manager.save(this);
            l = downloadListener;
            if (l != null) l.onFinish(this);
        } catch (IOException e) {
            taskStatus = TaskStatus.Error;
            manager.save(this);
            l = downloadListener;
            if (l != null) l.onError(this, new HttpException(e));
        }
    }

    private void fetch(DownloadModel model) throws IOException {
        if (model.url == null || model.url.isEmpty()) {
            throw new IOException("no download url");
        }
        File target = model.getTargetFile();
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        long have = target.exists() ? target.length() : 0L;
        if (model.totalLength > 0 && have >= model.totalLength) {
            model.downloadLength = have;
            return;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(model.url).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        if (have > 0) {
            connection.setRequestProperty("Range", "bytes=" + have + "-");
        }
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + model.url);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) have = 0L;
            long length = connection.getContentLengthLong();
            model.totalLength = length < 0 ? -1L : have + length;
            model.downloadLength = have;
            long windowStart = System.currentTimeMillis();
            long windowBytes = 0L;
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(target, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // Paused, or paused and started again: a newer worker carries on.
                    if (taskStatus != TaskStatus.Downloading || worker != Thread.currentThread()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    model.downloadLength += n;
                    windowBytes += n;
                    long now = System.currentTimeMillis();
                    if (now - windowStart >= 1000) {
                        model.speed = windowBytes * 1000 / (now - windowStart);
                        windowStart = now;
                        windowBytes = 0L;
                    }
                    DownloadListener l = downloadListener;
                    if (l != null) l.onProgress(this);
                }
            }
            if (model.totalLength < 0) model.totalLength = model.downloadLength;
            model.speed = 0L;
        } finally {
            connection.disconnect();
        }
    }
}
