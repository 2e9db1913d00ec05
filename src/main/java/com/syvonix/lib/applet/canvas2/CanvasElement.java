package com.syvonix.lib.applet.canvas2;

import android.graphics.Bitmap;

/** A canvas element of a page: its id, its bound style and what it shows. */
public interface CanvasElement {
    String getCanvasId();

    CanvasStyle getStyle();

    Bitmap getBitmap();
}
