// Stand-in for the player SDK's video view (not served by the registries): the container the
// layouts place where the player draws its picture.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the view's drawing surface; the stand-in holds none. */
    public void onDestroy() {
        removeAllViews();
    }
}
