// Stand-in for the live SDK's camera preview view (the camera device and its renderer are not in the tree): a plain frame where the preview layout places the local picture; it shows no picture.
package com.baijiayun.livecore.wrapper.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LPCameraView extends FrameLayout {
    public LPCameraView(Context context) {
        super(context);
    }

    public LPCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LPCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
