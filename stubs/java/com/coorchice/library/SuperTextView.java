// Stand-in for the coorchice SuperTextView library (not served on Maven Central): a TextView
// with a solid colour and corner radius for its background.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private int solid;
    private float corner;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView setSolid(int color) {
        solid = color;
        paint();
        return this;
    }

    public int getSolid() {
        return solid;
    }

    public SuperTextView setCorner(float radius) {
        corner = radius;
        paint();
        return this;
    }

    public float getCorner() {
        return corner;
    }

    private boolean shaderEnable;
    private int shaderStartColor;
    private int shaderEndColor;

    /** With the shader on, the background is the start-to-end colour gradient instead of the solid. */
    public SuperTextView setShaderEnable(boolean enable) {
        shaderEnable = enable;
        paint();
        return this;
    }

    public boolean isShaderEnable() {
        return shaderEnable;
    }

    public SuperTextView setShaderStartColor(int color) {
        shaderStartColor = color;
        paint();
        return this;
    }

    public SuperTextView setShaderEndColor(int color) {
        shaderEndColor = color;
        paint();
        return this;
    }

    private void paint() {
        GradientDrawable d = new GradientDrawable();
        if (shaderEnable && (shaderStartColor != 0 || shaderEndColor != 0)) {
            d.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            d.setColors(new int[]{shaderStartColor, shaderEndColor});
        } else {
            d.setColor(solid);
        }
        d.setCornerRadius(corner);
        setBackground(d);
    }
}
