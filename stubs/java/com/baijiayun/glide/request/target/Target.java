// Part of the image-loader stand-in (see Glide.java): what receives a loaded image.
package com.baijiayun.glide.request.target;

import android.graphics.drawable.Drawable;

import com.baijiayun.glide.request.transition.Transition;

public interface Target<R> {
    void onResourceReady(R resource, Transition<? super R> transition);

    /** The image could not be loaded; errorDrawable is the request's error image, if it has one. */
    default void onLoadFailed(Drawable errorDrawable) {
    }
}
