// Part of the image-loader stand-in (see Glide.java): how a loaded image is brought in (none here).
package com.baijiayun.glide.request.transition;

public interface Transition<R> {
}
