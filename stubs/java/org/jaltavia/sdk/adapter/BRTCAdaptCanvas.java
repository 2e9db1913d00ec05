// Stand-in for the RTC SDK's adapting canvas (the SDK's own class is not in the tree): the video
// view an app places on screen, a frame layout that takes in the canvas (renderer view) a stream
// is drawn on.
package org.jaltavia.sdk.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import org.jaltavia.sdk.BRTCVideoView;

public class BRTCAdaptCanvas extends BRTCVideoView {
    private BRTCVideoView canvas;

    public BRTCAdaptCanvas(Context context) {
        super(context);
        view = new FrameLayout(context);
    }

    @Override
    public FrameLayout getView() {
        return (FrameLayout) view;
    }

    public BRTCVideoView getCanvas() {
        return canvas;
    }

    public void setCanvas(BRTCVideoView canvas) {
        this.canvas = canvas;
    }
}
