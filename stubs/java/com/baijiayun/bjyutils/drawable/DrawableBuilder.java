// Stand-in for the live-class SDK's drawable builder (its utility library's class is not in the
// tree): a shape with a fill, a stroke and rounded corners, or a given drawable with rounded
// corners.
package com.baijiayun.bjyutils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableBuilder {
    private Integer solidColor;
    private int strokeWidth;
    private int strokeColor;
    private float[] radii;
    private Drawable baseDrawable;

    public DrawableBuilder rectangle() {
        return this;
    }

    public DrawableBuilder solidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public DrawableBuilder strokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    public DrawableBuilder strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public DrawableBuilder cornerRadius(int radius) {
        return cornerRadii(radius, radius, radius, radius);
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public DrawableBuilder cornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        return this;
    }

    public DrawableBuilder baseDrawable(Drawable drawable) {
        this.baseDrawable = drawable;
        return this;
    }

    public Drawable build() {
        if (baseDrawable != null && solidColor == null && strokeWidth == 0) {
            return baseDrawable;
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        if (solidColor != null) shape.setColor(solidColor);
        if (strokeWidth > 0) shape.setStroke(strokeWidth, strokeColor);
        if (radii != null) shape.setCornerRadii(radii);
        return shape;
    }
}
