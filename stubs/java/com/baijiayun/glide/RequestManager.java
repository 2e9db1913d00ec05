// Part of the image-loader stand-in (see Glide.java): starts requests for one context.
package com.baijiayun.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.baijiayun.glide.load.resource.gif.GifDrawable;

public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(this, RequestBuilder.As.DRAWABLE, url);
    }

    /** A drawable resource of the app, read through its android.resource address. */
    public RequestBuilder<Drawable> load(int resourceId) {
        return load("android.resource://" + context.getPackageName() + "/" + resourceId);
    }

    /** A drawable the app already has: shown as it is. */
    public RequestBuilder<Drawable> load(Drawable drawable) {
        return new RequestBuilder<Drawable>(this, RequestBuilder.As.DRAWABLE, null).drawable(drawable);
    }

    public RequestBuilder<Drawable> load(java.io.File file) {
        return load(file == null ? null : file.getPath());
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(this, RequestBuilder.As.BITMAP, null);
    }

    public RequestBuilder<GifDrawable> asGif() {
        return new RequestBuilder<>(this, RequestBuilder.As.GIF, null);
    }

    public DownloadRequest downloadOnly() {
        return new DownloadRequest(this);
    }

    /** Drops what a request would still show in [view]. */
    public void clear(View view) {
        view.setTag(RequestBuilder.TAG_KEY, null);
        if (view instanceof ImageView) ((ImageView) view).setImageDrawable(null);
    }
}
