// Part of the image-loader stand-in (see Glide.java): a GIF picture, shown as its first frame
// (the stand-in decodes no animation); start/stop and the loop count are kept for its callers.
package com.baijiayun.glide.load.resource.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean running;
    private int loopCount;

    public GifDrawable(Resources res, Bitmap firstFrame) {
        super(res, firstFrame);
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
