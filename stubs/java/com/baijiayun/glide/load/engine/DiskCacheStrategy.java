// Part of the image-loader stand-in (see Glide.java): which forms of a picture would be cached.
// The stand-in keeps no disk cache, so the choice is carried but changes nothing.
package com.baijiayun.glide.load.engine;

public enum DiskCacheStrategy {
    ALL, NONE, DATA, RESOURCE, AUTOMATIC
}
