package com.ss.bytertc.engine;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
/** Where a stream is drawn: a view (none unbinds the stream), its render mode and whose stream. */
public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;
    public static final int RENDER_MODE_FILL = 3;

    public View renderView;
    public int renderMode;
    public String uid;
    public String roomId;
    public boolean isScreen;
    public int backgroundColor;

    public VideoCanvas() {
    }

    public VideoCanvas(TextureView view, int renderMode, String uid, boolean isScreen) {
        this.renderView = view;
        this.renderMode = renderMode;
        this.uid = uid;
        this.isScreen = isScreen;
    }

    public VideoCanvas(SurfaceView view, int renderMode, String uid, boolean isScreen) {
        this.renderView = view;
        this.renderMode = renderMode;
        this.uid = uid;
        this.isScreen = isScreen;
    }
}
