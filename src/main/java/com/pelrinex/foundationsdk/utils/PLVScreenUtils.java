/*
 * Hides or shows an activity's status bar by adding or clearing its window's fullscreen flag.
 */
package com.pelrinex.foundationsdk.utils;

import android.app.Activity;
import android.view.WindowManager;

public class PLVScreenUtils {

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
