// Part of the image-loader stand-in (see Glide.java): a target that only takes the loaded image.
package com.baijiayun.glide.request.target;

public abstract class SimpleTarget<Z> implements Target<Z> {
}
