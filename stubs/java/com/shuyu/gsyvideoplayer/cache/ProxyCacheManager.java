// Stand-in for the video player library's proxy cache (the library is not served here).
package com.shuyu.gsyvideoplayer.cache;

public class ProxyCacheManager implements ICacheManager {
}
