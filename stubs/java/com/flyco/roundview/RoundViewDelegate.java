// Stand-in for the FlycoRoundView library (not served on Maven Central): keeps the background
// colour, corner radius and stroke of a round view and paints them as a GradientDrawable.
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;
    private int cornerRadius;
    private int textPressColor;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        apply();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        apply();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        apply();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        apply();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /** Text colour while the view is pressed (for a TextView). */
    public void setTextPressColor(int color) {
        textPressColor = color;
        if (view instanceof android.widget.TextView) {
            android.widget.TextView tv = (android.widget.TextView) view;
            int normal = tv.getCurrentTextColor();
            tv.setTextColor(new android.content.res.ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                    new int[]{color, normal}));
        }
    }

    public int getTextPressColor() {
        return textPressColor;
    }

    private void apply() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(backgroundColor);
        d.setCornerRadius(cornerRadius);
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(d);
    }
}
