// Part of the image-loader stand-in (see Glide.java): where a loaded image came from.
package com.baijiayun.glide.load;

public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
