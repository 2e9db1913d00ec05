// Part of the image-loader stand-in (see Glide.java): why an image could not be loaded.
package com.baijiayun.glide.load.engine;

public class GlideException extends Exception {
    public GlideException(String message) {
        super(message);
    }
}
