// Part of the image-loader stand-in (see Glide.java): a picture fetched to a file in the app's
// cache, as downloadOnly() asks.
package com.baijiayun.glide;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class DownloadRequest {
    private final RequestManager manager;
    private String url;

    DownloadRequest(RequestManager manager) {
        this.manager = manager;
    }

    public DownloadRequest load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Unlike Glide, which uses its disk cache, each call here copies the image into a new temp
     * file; other paths return as files unchecked.
     */
    public Future<File> submit() {
        return CompletableFuture.supplyAsync(() -> {
            try {
                if (!url.startsWith("http://") && !url.startsWith("https://")) return new File(url);
                File file = File.createTempFile("glide", ".img", manager.context.getCacheDir());
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                try (InputStream in = connection.getInputStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                return file;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
