// Stand-in for the live-class SDK's theme helper (the SDK core is not in the tree): colours read
// from the current theme's attributes or from colour resources.
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
    /** The background of a room window: the theme's window colour with rounded corners. */
    public static Drawable getCommonWindowBg(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        drawable.setColor(getColorFromThemeConfigByAttrId(context, com.baijiayun.liveuibase.R.attr.base_theme_window_bg_color));
        return drawable;
    }

    /** A window docked to the bottom edge: only its top corners rounded. */
    public static Drawable getBiggerHalfCornerWindowBg(Context context) {
        return getBiggerHalfCornerWindowBg(context, false);
    }

    /** A docked window: its top corners rounded, or its left corners when docked to the right in landscape. */
    public static Drawable getBiggerHalfCornerWindowBg(Context context, boolean landscape) {
        float r = 12 * context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(landscape
                ? new float[]{r, r, 0, 0, 0, 0, r, r}
                : new float[]{r, r, r, r, 0, 0, 0, 0});
        drawable.setColor(getColorFromThemeConfigByAttrId(context, com.baijiayun.liveuibase.R.attr.base_theme_window_bg_color));
        return drawable;
    }

    /** Text in the window's main colour, in the warning colour while selected. */
    public static ColorStateList getColorSelectMainText2Warning(Context context) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{WARNING_COLOR, getColorFromThemeConfigByAttrId(context, com.baijiayun.liveuibase.R.attr.base_theme_window_main_text_color)});
    }

    /** Text white while checked, in the window's main colour otherwise. */
    public static ColorStateList getColorCheckWhite2MainText(Context context) {
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{Color.WHITE, getColorFromThemeConfigByAttrId(context, com.baijiayun.liveuibase.R.attr.base_theme_window_main_text_color)});
    }

    /** Text white while selected, in the window's main colour otherwise. */
    public static ColorStateList getColorSelectWhite2MainText(Context context) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, getColorFromThemeConfigByAttrId(context, com.baijiayun.liveuibase.R.attr.base_theme_window_main_text_color)});
    }

    /** A dialog's main button: the theme's product colour, rounded. */
    public static Drawable getDrawableProductButtonBg(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        drawable.setColor(getColorFromThemeConfigByAttrId(context, com.baijiayun.liveuibase.R.attr.base_theme_live_product_color));
        return drawable;
    }

    /** A dialog's other button: a rounded outline in the window's faint text colour. */
    public static Drawable getDrawableNegativeButtonBg(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(4 * density);
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(Math.max(1, (int) density), getColorFromThemeConfigByAttrId(context, com.baijiayun.liveuibase.R.attr.base_theme_window_main_text_color_alpha4));
        return drawable;
    }

    private static final int WARNING_COLOR = 0xFFFF5B5B;
}
