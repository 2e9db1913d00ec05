// Stand-in for the live SDK's laser-pointer layer (the SDK's whiteboard renderer is not in the
// tree): where the current page sits inside the courseware view.
package com.baijiayun.livecore.ppt.whiteboard;

public class LaserShapeLayer {
    public static class PositionInfo {
        /** The page's size on screen. */
        public int width;
        public int height;
        /** The page's offset from the view's top-left corner. */
        public int offsetWidth;
        public int offsetHeight;
    }
}
