// Stand-in for the image loader bundled with the live-class SDK: one image load. The image is read
// from an http(s) address, a file path or a content/file uri, decoded, and set on the view on the
// main thread if the view still waits for this address.
package com.baijiayun.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int TAG_KEY = 0x7f7e0001;

    private final RequestManager manager;
    private final String url;

    RequestBuilder(RequestManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public void into(ImageView view) {
        view.setTag(TAG_KEY, url);
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(null);
            return;
        }
        LOADER.execute(() -> {
            Bitmap bitmap = decode();
            MAIN.post(() -> {
                if (url.equals(view.getTag(TAG_KEY)) && bitmap != null) view.setImageBitmap(bitmap);
            });
        });
    }

    private Bitmap decode() {
        try (InputStream in = open()) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private InputStream open() throws Exception {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            return connection.getInputStream();
        }
        if (url.startsWith("content://") || url.startsWith("file://")) {
            return manager.context.getContentResolver().openInputStream(Uri.parse(url));
        }
        return new FileInputStream(url);
    }
}
