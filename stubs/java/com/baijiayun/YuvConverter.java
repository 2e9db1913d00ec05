// Plain stand-in for the live-class SDK's GPU texture-to-I420 converter (part of its native WebRTC
// video layer, which is not on this machine): the object the beauty filter creates and hands
// around; it holds no GL resources here.
package com.baijiayun;

public class YuvConverter {
    public YuvConverter() {
    }
}
