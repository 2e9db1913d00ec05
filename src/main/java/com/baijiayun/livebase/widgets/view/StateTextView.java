/*
 * Text view whose text color and background are taken from the theme through resource and
 * attribute ids given in XML or through setters. Construction reads the styled attributes into the
 * public fields and then calls notifyView, which applies them. The setters only store values, so
 * notifyView must be called again after them for a change to show. The text color is either a
 * single color or, when a state type is set, a color state list, and the background type may then
 * replace the background and override the text color.
 */
package com.baijiayun.livebase.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;
import com.baijiayun.bjyutils.enums.ResStateType;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.utils.ThemeDataUtil;

public class StateTextView extends AppCompatTextView {
    /**
     * Color resource ids, not color values; they are resolved through the theme in notifyView, and
     * 0 means unset.
     */
    public int      unStateTextColor;
    public int      stateTextColor;
    public ResStateType stateType;
    /**
     * Background style: 1 primary, 2 negative, 3 and 4 state-list backgrounds; any other value
     * leaves the background and the text color from the first part of notifyView as they are.
     */
    public int       bgType;

    public Context context;

    public StateTextView(Context context) {
        this(context, null);
    }

    public StateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public StateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // The TypedArray is recycled once all four values are read, before notifyView applies
        // them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BJYStateTextView);
        stateTextColor = typedArray.getResourceId(R.styleable.BJYStateTextView_bjlive_stateTextColor, 0);
        unStateTextColor = typedArray.getResourceId(R.styleable.BJYStateTextView_bjlive_unStateTextColor, 0);
        stateType = ResStateType.valueOf(typedArray.getInt(R.styleable.BJYStateTextView_bjlive_stateType, 0));
        bgType = typedArray.getInt(R.styleable.BJYStateTextView_bjlive_bgType, 0);
        typedArray.recycle();
        notifyView();
    }

    public int getStateTextColor() {
        return stateTextColor;
    }

    public StateTextView setStateTextColor(int stateTextColor) {
        this.stateTextColor = stateTextColor;
        return this;
    }

    public ResStateType getStateType() {
        return stateType;
    }

    public StateTextView setStateType(ResStateType stateType) {
        this.stateType = stateType;
        return this;
    }

    public int getUnStateTextColor() {
        return unStateTextColor;
    }

    public StateTextView setUnStateTextColor(int unStateTextColor) {
        this.unStateTextColor = unStateTextColor;
        return this;
    }

    public void notifyView() {
        if (stateType == null) {
            // The colors are set in turn, so when both ids are nonzero the unstate color, applied
            // last, is the one that shows; with both 0 the XML or default text color stays.
            if (stateTextColor != 0) {
                setTextColor(ThemeDataUtil.getColorFromThemConfigByColorId(getContext(), stateTextColor));
            }
            if (unStateTextColor != 0) {
                setTextColor(ThemeDataUtil.getColorFromThemConfigByColorId(getContext(), unStateTextColor));
            }
        } else {
            // One color state list is built from both theme-resolved colors and the state type, so
            // the view switches color on its own as that state changes.
            setTextColor(DisplayUtils.getColorStateList(
                    ThemeDataUtil.getColorFromThemConfigByColorId(getContext(), stateTextColor),
                    ThemeDataUtil.getColorFromThemConfigByColorId(getContext(), unStateTextColor),
                    stateType));
        }

        // Types 1 and 2 overwrite the text color chosen above with the theme's positive or
        // negative dialog text color, on a solid background with the common corner radius.
        if(bgType == 1){
            //primary bg
            setBackground(new DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,R.attr.base_theme_live_product_color)).cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)).build());
            setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,R.attr.base_theme_dialog_positive_text_color));
        }else if(bgType == 2){
            //negative bg
            setBackground(new DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,R.attr.base_theme_dialog_negative_bg_color)).cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)).build());
            setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,R.attr.base_theme_dialog_negative_text_color));
        }else if (bgType == 3) {
            // Type 3: the selected state gets the product color and the normal state the negative
            // background color; the text color from the first part is kept.
            Drawable enableDrawable = new DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                    .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)).build();
            Drawable disabledDrawable = new DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_bg_color))
                    .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)).build();

            setBackground(new StateListDrawableBuilder()
                    .normal(disabledDrawable)
                    .selected(enableDrawable)
                    .build());
        }else if (bgType == 4) {
            // Type 4 uses the same pair of drawables as type 3 but puts the product color in the
            // normal slot and the negative background color in the disabled slot.
            Drawable enableDrawable = new DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                    .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)).build();
            Drawable disabledDrawable = new DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_bg_color))
                    .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)).build();

            setBackground(new StateListDrawableBuilder()
                    .normal(enableDrawable)
                    .disabled(disabledDrawable)
                    .build());
        }
    }
}
