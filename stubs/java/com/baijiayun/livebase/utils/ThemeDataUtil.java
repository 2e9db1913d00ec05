// Stand-in for the live-class SDK's theme helper (the SDK core is not in the tree): colours read
// from the current theme's attributes or from colour resources.
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class ThemeDataUtil {
    /** The colour the context's theme gives [attrId], or 0 when the theme does not set it. */
    public static int getColorFromThemeConfigByAttrId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attrId, value, true)) {
            return 0;
        }
        if (value.resourceId != 0) {
            return getColorFromThemConfigByColorId(context, value.resourceId);
        }
        return value.data;
    }

    /** The colour resource [colorId] for the context's theme, or 0 when there is no such colour. */
    public static int getColorFromThemConfigByColorId(Context context, int colorId) {
        try {
            return ContextCompat.getColor(context, colorId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /** The background of a user's role tag (teacher, assistant): a small rounded block in the theme's product colour. */
    public static Drawable getUserTagBg(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(2 * context.getResources().getDisplayMetrics().density);
        drawable.setColor(getColorFromThemeConfigByAttrId(context, com.baijiayun.livebase.R.attr.base_theme_live_product_color));
        return drawable;
    }
}
