// Stand-in for the video player library's engine interface (the library is not served here).
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
