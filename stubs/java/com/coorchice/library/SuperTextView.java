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

    private void paint() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(solid);
        d.setCornerRadius(corner);
        setBackground(d);
    }
}
