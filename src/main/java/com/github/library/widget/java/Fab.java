/*
 * A FloatingActionButton that the material sheet library can drive through AnimatedFab; here,
 * showing and hiding only switch its visibility and do not move it.
 */
package com.github.library.widget.java;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gordonwong.materialsheetfab.AnimatedFab;

/**
 * The floating button the material sheet grows out of: shown and hidden as the sheet asks.
 */
public class Fab extends FloatingActionButton implements AnimatedFab {

    public Fab(Context context) {
        super(context);
    }

    public Fab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Fab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show() {
        show(0, 0);
    }

    @Override
    public void show(float translationX, float translationY) {
        // The translation offsets are ignored, so show() and show(x, y) behave the same.
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // INVISIBLE keeps the button's space in the layout, so the views around it do not shift.
        setVisibility(View.INVISIBLE);
    }
}
