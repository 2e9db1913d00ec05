// Stand-in for the playback SDK's container of a playback room's picture (its renderer is not in the tree): a plain frame the layouts place the video or the slides in.
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BJYPlaybackContainer extends FrameLayout {
    public BJYPlaybackContainer(Context context) {
        super(context);
    }

    public BJYPlaybackContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJYPlaybackContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
