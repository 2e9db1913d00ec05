// Part of the image-loader stand-in (see Glide.java): one image request, decoded as a drawable, a
// bitmap or a GIF picture, shown in an ImageView or handed to a target, with an optional listener.
package com.baijiayun.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.baijiayun.glide.load.DataSource;
import com.baijiayun.glide.load.engine.GlideException;
import com.baijiayun.glide.load.resource.gif.GifDrawable;
import com.baijiayun.glide.request.RequestListener;
import com.baijiayun.glide.request.RequestOptions;
import com.baijiayun.glide.request.target.Target;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<T> {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int TAG_KEY = 0x7f7e0001;

    /** The kinds a request decodes to. */
    enum As { DRAWABLE, BITMAP, GIF }

    private final RequestManager manager;
    private final As as;
    private String url;
    /** A drawable given as it is (load(Drawable)); no decoding then. */
    private android.graphics.drawable.Drawable drawable;
    private RequestListener<T> listener;
    private final RequestOptions options = new RequestOptions();

    RequestBuilder(RequestManager manager, As as, String url) {
        this.manager = manager;
        this.as = as;
        this.url = url;
    }

    RequestBuilder<T> drawable(android.graphics.drawable.Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public RequestBuilder<T> load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<T> load(java.io.File file) {
        return load(file == null ? null : file.getPath());
    }

    /** A smaller preview while the image loads: none is made here, the image itself loads. */
    public RequestBuilder<T> thumbnail(float sizeMultiplier) {
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions requestOptions) {
        options.apply(requestOptions);
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Unlike Glide, no memory or disk cache is kept, so each call fetches and decodes again, and
     * nothing checks that the call is on the main thread.
     */
    public void into(ImageView view) {
        if (drawable != null && url == null) {
            view.setTag(TAG_KEY, null);
            view.setImageDrawable(drawable);
            return;
        }
        view.setTag(TAG_KEY, url);
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(options.getError(view.getContext()));
            return;
        }
        view.setImageDrawable(options.getPlaceholder(view.getContext()));
        LOADER.execute(() -> {
            Bitmap bitmap = decode();
            MAIN.post(() -> {
                if (!url.equals(view.getTag(TAG_KEY))) return;
                if (bitmap == null) {
                    failed(null);
                    view.setImageDrawable(options.getError(view.getContext()));
                    return;
                }
                T resource = resourceOf(bitmap, view);
                if (ready(resource, null)) return;
                if (resource instanceof Bitmap) view.setImageBitmap((Bitmap) resource);
                else view.setImageDrawable((android.graphics.drawable.Drawable) resource);
            });
        });
    }

    public <Y extends Target<T>> Y into(Y target) {
        LOADER.execute(() -> {
            Bitmap bitmap = url == null || url.isEmpty() ? null : decode();
            MAIN.post(() -> {
                if (bitmap == null) {
                    // Glide skips the target's onLoadFailed when the listener returns true; this
                    // stub ignores the listener's answer and calls it anyway.
                    failed(target);
                    target.onLoadFailed(options.getError(manager.context));
                    return;
                }
                T resource = resourceOf(bitmap, null);
                if (!ready(resource, target)) target.onResourceReady(resource, null);
            });
        });
        return target;
    }

    @SuppressWarnings("unchecked")
    private T resourceOf(Bitmap bitmap, ImageView view) {
        android.content.res.Resources res = view != null ? view.getResources() : manager.context.getResources();
        switch (as) {
            case BITMAP:
                return (T) bitmap;
            case GIF:
                return (T) new GifDrawable(res, bitmap);
            default:
                return (T) new BitmapDrawable(res, bitmap);
        }
    }

    private void failed(Target<T> target) {
        if (listener != null) listener.onLoadFailed(new GlideException("图片加载失败: " + url), url, target, true);
    }

    private boolean ready(T resource, Target<T> target) {
        // DataSource.REMOTE and isFirstResource true are passed for every load, local files
        // included, unlike Glide, which reports where the data came from.
        return listener != null && listener.onResourceReady(resource, url, target, DataSource.REMOTE, true);
    }

    private Bitmap decode() {
        try (InputStream in = open()) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            return bitmap == null ? null : options.transform(bitmap);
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
        if (url.startsWith("content://") || url.startsWith("file://") || url.startsWith("android.resource://")) {
            return manager.context.getContentResolver().openInputStream(Uri.parse(url));
        }
        return new FileInputStream(url);
    }
}
