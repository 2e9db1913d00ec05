// Stand-in for the live-class SDK's screen helper (the SDK core is not here): the sizes the UI
// layers ask for.
package com.baijiayun.bjyutils.screen;

import android.view.View;

public class DisplayUtils {
    /** The size {width, height} a view not yet laid out wants with no constraint. */
    public static int[] getUnDisplayViewSize(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
