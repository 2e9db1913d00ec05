/*
 * Hosts a scrolling-text renderer on a TextureView. The constructor turns XML attributes into a
 * DrawController builder. When the SurfaceTexture becomes available, it is wrapped in a Surface,
 * and a controller is built for it at the texture's size and started unless sameLayer is set. Size
 * changes go to resize, and destruction releases the Surface and stops the controller.
 * replaceSurface builds a controller for an outside Surface at the view's current size without
 * starting it.
 */
package com.syvonix.lib.applet.media.video.danmu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.media.video.danmu.DanmuDirection;
import com.syvonix.lib.applet.media.video.danmu.DanmuView;
import com.syvonix.lib.applet.media.video.danmu.DpUtils;
import com.syvonix.lib.applet.media.video.render.CanvasSurface;
import com.syvonix.lib.applet.media.video.render.DrawController;

public class DanmuTextureView extends TextureView implements TextureView.SurfaceTextureListener,
        DanmuView {
    /**
     * Builder holding the attribute settings; each controller is built from it after the surface
     * and size are set on it.
     */
    public final DrawController.DrawControllerBuilder config;
    public DrawController controller;
    public Surface surface;
    /**
     * When true, the controller built in onSurfaceTextureAvailable is not started there, so
     * setIsSameLayer must be called before the texture becomes available for it to matter.
     */
    public boolean sameLayer = false;

    public DanmuTextureView(Context context) {
        this(context, null);
    }

    public DanmuTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
        // Non-opaque, so whatever lies behind the view shows through pixels the renderer leaves
        // transparent.
        setOpaque(false);

        // Unset attributes fall back to right-to-left direction, a 2dp span, zero sleep and span
        // time, and 10dp horizontal and vertical spacing.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DMTextureView, defStyleAttr, 0);
        DanmuDirection dm_direction = DanmuDirection.fromValue(ta.getInt(R.styleable.DMTextureView_dm_direction, DanmuDirection.RIGHT_LEFT.value));
        int dm_span = ta.getDimensionPixelOffset(R.styleable.DMTextureView_dm_span, DpUtils.dp2px(context, 2.0F));
        int dm_sleep = ta.getInteger(R.styleable.DMTextureView_dm_sleep, 0);
        int dm_span_time = ta.getInteger(R.styleable.DMTextureView_dm_span_time, 0);
        int dm_v_space = ta.getDimensionPixelOffset(R.styleable.DMTextureView_dm_v_space, DpUtils.dp2px(context, 10.0F));
        int dm_h_space = ta.getDimensionPixelOffset(R.styleable.DMTextureView_dm_h_space, DpUtils.dp2px(context, 10.0F));
        config = new DrawController.DrawControllerBuilder().setDirection(dm_direction).setSpan(dm_span).setSleep(dm_sleep).setSpanTime(dm_span_time).setHSpace(dm_h_space).setVSpace(dm_v_space);
        ta.recycle();
    }

    public void replaceSurface(Surface other) {
        // An identity check: passing the current surface again keeps the existing controller.
        if (surface != other) {
            controller = config.setSurface(new CanvasSurface(other)).setWidth(getWidth()).setHeight(getHeight()).build();
            surface = other;
        }
    }

    public DrawController getController() {
        return controller;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        controller = config.setSurface(new CanvasSurface(this.surface)).setWidth(width).setHeight(height).build();
        if (!sameLayer) {
            controller.start();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (null != this.surface) this.surface.release();
        this.surface = null;
        controller.stop();
        // Returning true lets the TextureView release the SurfaceTexture itself, since nothing
        // renders to it after this.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        controller.resize(width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setIsSameLayer(boolean isSameLayer) {
        this.sameLayer = isSameLayer;
    }
}
