// Stand-in for the RTC engine's shared definitions (the native RTC engine is not in the tree): the
// ways a video may be mirrored, which the UI code hands the recorder.
package com.baijiayun.bjyrtcengine;

public class Defines {
    public static class BJYRtcCommon {
        public enum VideoMirrorMode {
            /** The engine's default: the front camera's preview mirrored, the stream not. */
            AUTO_MIRROR,
            HORIZONTAL_MIRROR,
            VERTICAL_MIRROR,
            HORIZONTAL_VERTICAL_MIRROR
        }
    }
}
