// Stand-in for the live-class SDK's player-window update message (the SDK core is not in the tree):
// where a window sits in the room, as fractions of the room's size, and whether it is maximised.
package com.baijiayun.livecore.models;

public class LPPlayerViewUpdateModel {
    public PlayerPosition position;

    public static class PlayerPosition {
        /** Left, top, width and height as fractions of the parent's size, written as text. */
        public String x, y, width, height;
        /** 1 when the window fills the screen. */
        public int full;
        /** 1 when the window fills the shared area. */
        public int max;
    }
}
