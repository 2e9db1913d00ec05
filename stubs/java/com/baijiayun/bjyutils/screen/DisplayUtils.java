// Stand-in for the live-class SDK's screen helper (the SDK core is not here): the sizes the UI
// layers ask for.
package com.baijiayun.bjyutils.screen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import com.baijiayun.bjyutils.enums.ResStateType;

public class DisplayUtils {
    /** The size {width, height} a view not yet laid out wants with no constraint. */
    public static int[] getUnDisplayViewSize(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Text colours: [stateColor] while the view is in [state], else [normalColor]. */
    public static ColorStateList getColorStateList(int stateColor, int normalColor, ResStateType state) {
        return new ColorStateList(new int[][]{{state.getState()}, {}}, new int[]{stateColor, normalColor});
    }
}
