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

    /** The size {width, height} a view not yet laid out wants within the screen. */
    public static int[] atMostViewSize(View view) {
        android.util.DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A tablet: the smallest screen width is at least 600 dp. */
    public static boolean isPad(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getStatusBarHeight(android.app.Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Text colours: [stateColor] while the view is in [state], else [normalColor]. */
    public static ColorStateList getColorStateList(int stateColor, int normalColor, ResStateType state) {
        return new ColorStateList(new int[][]{{state.getState()}, {}}, new int[]{stateColor, normalColor});
    }

    /** Clips [view] to a rectangle with corners of [radius] pixels. */
    public static void setRoundCorner(View view, float radius) {
        view.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(View v, android.graphics.Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
