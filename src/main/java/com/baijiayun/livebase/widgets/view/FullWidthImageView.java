/*
 * Image view that fills the width it is offered and, for drawables taller than wide, derives its
 * height from the drawable's aspect ratio. The constructors start it at MATRIX scaling, and each
 * measure pass that has a drawable replaces that with FIT_XY or FIT_CENTER.
 */
package com.baijiayun.livebase.widgets.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 使得ImageView宽为充满控件，高自适应wrap_content
 */

public class FullWidthImageView extends AppCompatImageView {
    public FullWidthImageView(@NonNull Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (d.getIntrinsicHeight() > d.getIntrinsicWidth()) {
                setScaleType(ScaleType.FIT_XY);
                // Height is the width times the drawable's height-to-width ratio, rounded up; e.g.
                // width 300 with a 100x200 drawable gives 600, so FIT_XY stretches without
                // distortion.
                height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            } else {
                // Square or wide drawables keep the height from the spec and are scaled to fit
                // inside it with their ratio kept.
                setScaleType(ScaleType.FIT_CENTER);
            }
            setMeasuredDimension(width, height);
        } else {
            // With no drawable there is no ratio to use, so the normal ImageView measurement
            // applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public FullWidthImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public FullWidthImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }
}
