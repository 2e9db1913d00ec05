/*
 * Displays vector path data by handing all drawing to one PathsDrawable that the view owns. Paths
 * arrive through setPathStrings, setPathResources or, after inflation, a String tag. onLayout fits
 * the drawable inside the padding, and onMeasure sizes the view from the drawable's current bounds
 * plus padding.
 */
package com.scwang.smart.drawable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PathsDrawable;

/**
 * 多线型矢量图绘制
 */
public class PathsView extends View {

    /**
     * Public and created with the view, so callers can configure the drawable directly; every
     * method below works on this same instance.
     */
    public PathsDrawable pathDrawable = new PathsDrawable();

    public PathsView(Context context) {
        this(context, null);
    }

    public PathsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setPathStrings(String... pathArray){
        return pathDrawable.setPathStrings(pathArray);
    }
    public void setPathResources(int... id) {
        pathDrawable.setPathResources(id);
    }

    @Override
    public void onDraw(Canvas canvas) {
        pathDrawable.draw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // A String tag set in the layout is used as the path data.
        if (getTag() instanceof String) {
            setPathStrings(getTag().toString());
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Math.max keeps the bounds from inverting when the padding is larger than the view. For
        // example, width 10 with left and right padding 8 gives right = max(2, 8) = 8, which is an
        // empty width.
        pathDrawable.setBounds(
                getPaddingLeft(),
                getPaddingTop(),
                Math.max(right - left - getPaddingRight(),getPaddingLeft()),
                Math.max(bottom - top  - getPaddingBottom(), getPaddingTop()));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = pathDrawable;
        super.setMeasuredDimension(
                resolveSize(drawable.getBounds().width() + getPaddingLeft() + getPaddingRight(),widthMeasureSpec),
                resolveSize(drawable.getBounds().height() + getPaddingTop() + getPaddingBottom(),heightMeasureSpec));
    }
}
