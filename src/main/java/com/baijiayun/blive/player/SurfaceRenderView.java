/*
 * The view registers itself as its own holder's callback. It records whether the surface exists
 * and the surface's last format and size, then forwards each surface event to the registered
 * callbacks with one shared holder object. The video size, sample ratio and rotation set by the
 * player are stored and drive onMeasure, which shrinks one side so the view keeps the video's
 * shape.
 */
package com.baijiayun.blive.player;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.bjplayer.IMediaPlayer;

/**
 * A BLiveView drawn on a SurfaceView: its surface's life is passed to the render callbacks, and a
 * player bound to it draws on its holder.
 */
public class SurfaceRenderView extends SurfaceView implements BLiveView, SurfaceHolder.Callback {
    /**
     * Copy-on-write, so a callback may add or remove callbacks while an event is being sent
     * without breaking the loop.
     */
    private final CopyOnWriteArrayList<IRenderCallback> callbacks = new CopyOnWriteArrayList<>();
    private int format, width, height;
    /**
     * The sample ratio starts at 1:1, so onMeasure never divides by zero before the player reports
     * one.
     */
    private int videoWidth, videoHeight, sarNum = 1, sarDen = 1, rotation;
    private boolean created;

    private final ISurfaceHolder surfaceHolder = new ISurfaceHolder() {
        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp != null) {
                mp.setDisplay(getHolder());
            }
        }

        @NonNull
        @Override
        public BLiveView getRenderView() {
            return SurfaceRenderView.this;
        }
    };

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            // Makes the surface's buffer the video's own size, and the view's measured size then
            // scales it.
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            sarNum = videoSarNum;
            sarDen = videoSarDen;
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        rotation = degree;
        requestLayout();
    }

    /** The picture is always fitted whole into the space given. */
    @Override
    public void setAspectRatio(int aspectRatio) {
        requestLayout();
    }

    /** The largest size of the video's shape (its sample ratio and turn counted) the space allows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(0, widthMeasureSpec), h = getDefaultSize(0, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && w > 0 && h > 0) {
            // Example: a 1280x720 video at 1:1 gives a ratio of 1.778, and a rotation of 90 turns
            // it into 0.5625.
            float ratio = (float) videoWidth * sarNum / sarDen / videoHeight;
            if (rotation % 180 != 0) ratio = 1 / ratio;
            // In a 1000x1000 space, 1000 > 1000*1.778 fails, so h becomes 562. For the rotated
            // ratio, 1000 > 562.5, so w becomes 562.
            if (w > h * ratio) w = (int) (h * ratio); else h = (int) (w / ratio);
        }
        setMeasuredDimension(w, h);
    }

    /** A callback added after the surface exists is told of it at once. */
    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback) {
        callbacks.add(callback);
        // Replays the last known surface state, so a late callback sees the same events, in the
        // same order, as one added before the surface was made.
        if (created) {
            callback.onSurfaceCreated(surfaceHolder, width, height);
            callback.onSurfaceChanged(surfaceHolder, format, width, height);
        }
    }

    @Override
    public void removeRenderCallback(@NonNull IRenderCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // The size is not known until surfaceChanged, so zeros are passed here.
        created = true;
        for (IRenderCallback c : callbacks) {
            c.onSurfaceCreated(surfaceHolder, 0, 0);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        this.format = format;
        this.width = width;
        this.height = height;
        for (IRenderCallback c : callbacks) {
            c.onSurfaceChanged(surfaceHolder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Cleared first, so a callback added from here on is not told of a surface that is gone.
        created = false;
        for (IRenderCallback c : callbacks) {
            c.onSurfaceDestroyed(surfaceHolder);
        }
    }
}
