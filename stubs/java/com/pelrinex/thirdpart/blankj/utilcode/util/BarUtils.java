// Stand-in for the SDK's bundled copy of a utility library (com.blankj utilcode, repackaged
// under the SDK's package): system bar heights from the framework's dimensions.
package com.pelrinex.thirdpart.blankj.utilcode.util;

import android.content.res.Resources;

public final class BarUtils {
    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        return dimension("status_bar_height");
    }

    public static int getNavBarHeight() {
        return dimension("navigation_bar_height");
    }

    private static int dimension(String name) {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
