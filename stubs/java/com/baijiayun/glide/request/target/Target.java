// Part of the image-loader stand-in (see Glide.java): what receives a loaded image.
package com.baijiayun.glide.request.target;

import com.baijiayun.glide.request.transition.Transition;

public interface Target<R> {
    void onResourceReady(R resource, Transition<? super R> transition);
}
