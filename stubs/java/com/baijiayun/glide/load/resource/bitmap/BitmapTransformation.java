// Part of the image-loader stand-in (see Glide.java): a change made to a decoded picture before it
// is shown.
package com.baijiayun.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {
    public abstract Bitmap transform(Bitmap source);
}
