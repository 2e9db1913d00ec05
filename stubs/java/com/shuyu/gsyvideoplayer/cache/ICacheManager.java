// Stand-in for the video player library's cache interface (the library is not served here).
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}
