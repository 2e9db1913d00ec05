/*
 * Locks and posts a Canvas through a SurfaceHolder when holder is set, otherwise through the
 * wrapped Surface.
 */
package com.syvonix.lib.applet.media.video.render;

import android.graphics.Canvas;
import android.view.Surface;
import android.view.SurfaceHolder;

public class CanvasSurface {
    public SurfaceHolder holder;
    public Surface surface;

    public CanvasSurface(Surface surface) {
        this.surface = surface;
    }

    public Canvas lockCanvas() {
        if (null != holder) {
            return holder.lockCanvas();
        }
        return surface.lockCanvas(null);
    }

    public void unlockCanvasAndPost(Canvas canvas) {
        // Once the Surface is no longer valid, the canvas is not posted.
        if (!surface.isValid()) return;
        if (null != holder) {
            holder.unlockCanvasAndPost(canvas);
        } else {
            surface.unlockCanvasAndPost(canvas);
        }
    }
}
