// Part of the image-loader stand-in (see Glide.java): how a request shows its picture: the size
// it is decoded to, what shows while it loads and when it fails, and changes made to it.
package com.baijiayun.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.baijiayun.glide.load.engine.DiskCacheStrategy;
import com.baijiayun.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class RequestOptions {
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private Drawable placeholderDrawable;
    private int placeholderId;
    private Drawable errorDrawable;
    private int errorId;
    private final List<BitmapTransformation> transformations = new ArrayList<>();
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;

    public static RequestOptions bitmapTransform(BitmapTransformation transformation) {
        return new RequestOptions().transform(transformation);
    }

    public RequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public RequestOptions placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return this;
    }

    public RequestOptions error(Drawable drawable) {
        errorDrawable = drawable;
        errorId = 0;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        errorDrawable = null;
        return this;
    }

    public RequestOptions transform(BitmapTransformation transformation) {
        // Unlike Glide, where a second transform replaces the first, this stub appends it, so
        // later calls stack.
        transformations.add(transformation);
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    /** Takes over what [other] sets. */
    public RequestOptions apply(RequestOptions other) {
        if (other.overrideWidth > 0) override(other.overrideWidth, other.overrideHeight);
        if (other.placeholderDrawable != null) placeholder(other.placeholderDrawable);
        if (other.placeholderId != 0) placeholder(other.placeholderId);
        if (other.errorDrawable != null) error(other.errorDrawable);
        if (other.errorId != 0) error(other.errorId);
        // Appended here, whereas Glide's apply replaces the transformation already set.
        transformations.addAll(other.transformations);
        // Unlike Glide, which copies the strategy only when other set one, this stub always takes
        // other's, even the AUTOMATIC default.
        diskCacheStrategy = other.diskCacheStrategy;
        return this;
    }

    public Drawable getPlaceholder(Context context) {
        return placeholderDrawable != null ? placeholderDrawable
                : placeholderId != 0 ? ContextCompat.getDrawable(context, placeholderId) : null;
    }

    public Drawable getError(Context context) {
        return errorDrawable != null ? errorDrawable
                : errorId != 0 ? ContextCompat.getDrawable(context, errorId) : null;
    }

    /** The decoded picture at the asked size with the changes applied, in order. */
    public Bitmap transform(Bitmap bitmap) {
        Bitmap out = bitmap;
        if (overrideWidth > 0 && overrideHeight > 0
                && (out.getWidth() != overrideWidth || out.getHeight() != overrideHeight)) {
            out = Bitmap.createScaledBitmap(out, overrideWidth, overrideHeight, true);
        }
        for (BitmapTransformation transformation : transformations) {
            out = transformation.transform(out);
        }
        return out;
    }
}
