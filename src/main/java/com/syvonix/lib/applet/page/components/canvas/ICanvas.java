package com.syvonix.lib.applet.page.components.canvas;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * A drawing surface an applet's canvas element is backed by: the view on the page or an
 * off-screen canvas.
 */
public interface ICanvas {

    Context getContext();

    /** Width in density-independent units. */
    float getWidthDp();

    /** Height in density-independent units. */
    float getHeightDp();

    /** Pixels per density-independent unit across. */
    default float getPixelRatioX() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    /** Pixels per density-independent unit down. */
    default float getPixelRatioY() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    String getCanvasId();

    /** A snapshot of what the canvas shows now. */
    Bitmap getBitmap();

    /** Asks the surface to draw again. */
    void renderer();

    /** The drawing context of the given type ("2d", "webgl"). */
    ICanvasContext getContext(String type, JSONObject options);

    /** The drawing context the canvas was last asked for. */
    ICanvasContext getCanvasContext();
}
