/*
 * Holds an unchecked image and an optional checked image and shows one of them through refresh,
 * which runs after each change of either image or of the checked state. The showing flag is set
 * only while refresh hands a drawable to the base class. Outside refresh, the setImageDrawable
 * override records any image given from outside as the unchecked one.
 */
package com.baijiayun.liveuibase.widgets.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image item that is checked or not (a drawing tool of the toolbar): while checked it shows
 * its checked drawable when one is set, else its own image, and it is selected, so state lists
 * follow it.
 */
public class CheckImageView extends AppCompatImageView implements Checkable {
    private boolean checked;
    private Drawable normalDrawable;
    private Drawable checkedDrawable;
    private boolean showing;

    public CheckImageView(Context context) {
        super(context);
        // The image set from the layout, if any, becomes the unchecked image.
        normalDrawable = getDrawable();
    }

    public CheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalDrawable = getDrawable();
    }

    public CheckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalDrawable = getDrawable();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (!showing) normalDrawable = drawable;
        // While checked with a checked image set, an image given from outside is kept for later:
        // the checked image stays shown, and the new one appears on unchecking.
        super.setImageDrawable(checked && checkedDrawable != null && !showing ? checkedDrawable : drawable);
    }

    public void setCheckedDrawable(Drawable drawable) {
        checkedDrawable = drawable;
        refresh();
    }

    public void setCheckedDrawable(int resId) {
        setCheckedDrawable(AppCompatResources.getDrawable(getContext(), resId));
    }

    /** The image shown while not checked. */
    public void setUnCheckedDrawable(Drawable drawable) {
        normalDrawable = drawable;
        refresh();
    }

    public void setUnCheckedDrawable(int resId) {
        setUnCheckedDrawable(AppCompatResources.getDrawable(getContext(), resId));
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Selection mirrors the check, so state-list drawables that use the selected state follow
        // it.
        setSelected(checked);
        refresh();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void refresh() {
        showing = true;
        super.setImageDrawable(checked && checkedDrawable != null ? checkedDrawable : normalDrawable);
        showing = false;
    }
}
