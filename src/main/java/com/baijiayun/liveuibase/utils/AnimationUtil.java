package com.baijiayun.liveuibase.utils;

import android.view.View;

/**
 * The focus zoom of the TV-style focusable views: a focused view grows a little, and shrinks back
 * to its size when it loses focus (or while its key is held down).
 */
public class AnimationUtil {
    private static final float FOCUS_SCALE = 1.1f;
    private static final long DURATION_MS = 150L;

    public static void zoomIn(View view) {
        view.animate().scaleX(FOCUS_SCALE).scaleY(FOCUS_SCALE).setDuration(DURATION_MS).start();
    }

    public static void zoomOut(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS).start();
    }
}
