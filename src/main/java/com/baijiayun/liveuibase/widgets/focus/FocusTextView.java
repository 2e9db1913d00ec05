/*
 * A text view that a D-pad or a hover pointer can drive, with a zoom effect tied to focus. When
 * focus is gained or lost, the hover state is set to match. Hover then requests focus and zooms
 * the view in, and leaving hover zooms it out. Enter or D-pad centre shrinks the view while the
 * key is held and restores it when released. The key is left unconsumed, so a normal click still
 * follows.
 */
package com.baijiayun.liveuibase.widgets.focus;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.baijiayun.liveuibase.utils.AnimationUtil;

public class FocusTextView extends AppCompatTextView {


    public FocusTextView(Context context) {
        super(context);
        initFocus();
    }

    /**
     * Private here, so only the hover change picks between zoomIn and zoomOut.
     */
    private void zoomFocus(boolean hasFocus) {
        if (hasFocus) {
            AnimationUtil.zoomIn(this);
        } else {
            AnimationUtil.zoomOut(this);
        }
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocus();
    }


    public FocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFocus();
    }


    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focus is turned into hover so that onHoverChanged runs the zoom for keyboard focus too.
        setHovered(gainFocus);
    }

    private void initFocus() {
        setClickable(true);
        setFocusable(true);
        // A touch does not take focus; only keys and hover move it here.
        setFocusableInTouchMode(false);
        setOnKeyListener((view, keyCode, event) -> {
            if (KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_DPAD_CENTER == keyCode) {
                int action = event.getAction();
                if (action == KeyEvent.ACTION_DOWN) {
                    AnimationUtil.zoomOut(FocusTextView.this);
                } else if (KeyEvent.ACTION_UP == action) {
                    AnimationUtil.zoomIn(FocusTextView.this);
                }
            }
            // Returning false lets the default click handling run after the animation.
            return false;
        });
    }

    @Override
    public void onHoverChanged(boolean hovered) {
        super.onHoverChanged(hovered);
        if (hovered) {
            // Hover takes focus as well, which keeps the zoomed view and the focused view the
            // same.
            requestFocusFromTouch();
            requestFocus();
        }
        zoomFocus(hovered);
    }
}
