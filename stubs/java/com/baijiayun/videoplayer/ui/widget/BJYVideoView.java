// Stand-in for the playback SDK's video view (its player engine and renderer are not in the tree): a plain frame where the layouts place the picture; it draws nothing itself.
// It keeps the scaling mode asked for and shows or hides the player UI layers laid over it.
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.videoplayer.render.AspectRatio;

public class BJYVideoView extends FrameLayout {
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private int componentVisibility = View.VISIBLE;

    public BJYVideoView(Context context) {
        super(context);
    }

    public BJYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    /** Shows or hides the player UI layers (the views added over the picture). */
    public void setComponentVisibility(int visibility) {
        componentVisibility = visibility;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    public int getComponentVisibility() {
        return componentVisibility;
    }
}
