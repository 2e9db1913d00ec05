// Stand-in for the shaded EasyPhotos camera library's display helper (obfuscated name g.e): a(activity) gives the display's rotation in degrees.
package com.syvonix.lib.applet.externallib.easyphotos.cameralibrary.g;

import android.app.Activity;
import android.view.Surface;

public final class e {

    private e() {
    }

    /** The activity's display rotation: 0, 90, 180 or 270. */
    public static int a(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
