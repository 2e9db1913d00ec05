package com.baijiayun.liveuibase.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Backgrounds of the room's panels and windows that show where the remote's focus is on a TV: a
 * frame is drawn while the view has the focus.
 */
public class FocusDrawableUtil {

    /**
     * A rounded background of [color] with a white frame while focused.
     */
    public static Drawable getCommonFocusableDrawable(Context context, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable focused = new GradientDrawable();
        focused.setColor(color);
        focused.setCornerRadius(4 * density);
        focused.setStroke((int) (2 * density), Color.WHITE);
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(color);
        normal.setCornerRadius(4 * density);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, focused);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
