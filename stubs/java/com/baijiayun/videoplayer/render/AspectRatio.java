// Stand-in for the live-class SDK's picture scaling modes (its renderer is not in the tree).
package com.baijiayun.videoplayer.render;

public enum AspectRatio {
    /** The whole picture inside the view, with bars where the shapes differ. */
    AspectRatio_FIT_PARENT,
    /** The view filled, the picture cut where the shapes differ. */
    AspectRatio_FILL_PARENT,
    /** The picture stretched to the view. */
    AspectRatio_MATCH_PARENT
}
