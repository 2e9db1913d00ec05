package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image (a product's picture) drawn with rounded corners.
 */
public class RadiusImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    /** The corners' radii (x and y of left top, right top, right bottom, left bottom). */
    private final float[] radii = new float[8];

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        java.util.Arrays.fill(radii, radius);
    }

    /** Rounds the left top corner by [radius] pixels. */
    public void setLeftTopRadius(int radius) {
        radii[0] = radius;
        radii[1] = radius;
    }

    /** Rounds the right top corner by [radius] pixels. */
    public void setRightTopRadius(int radius) {
        radii[2] = radius;
        radii[3] = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
