/*
 * Lays a row out as a strip: the first child fills the row's width, and each later non-GONE child
 * sits to its right at the content's height. The menu opens by scrolling the view itself, so
 * scrollX runs from 0 (closed) to the summed menu width (open). The intercept and touch handlers
 * share downX, lastX and dragging across one gesture. Animated settles share one animator, which
 * quickClose also cancels.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are menu buttons laid out
 * to the right of it. Dragging the row to the left reveals the buttons; a release past half of
 * the menu width opens it, otherwise it closes.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Horizontal distance in pixels a finger must travel before the row takes the gesture from its
     * children.
     */
    private final int touchSlop;
    private boolean swipeEnable = true;
    private float downX;
    /**
     * Finger x at the previous event; each move scrolls by the change since then, not since the
     * down.
     */
    private float lastX;
    private boolean dragging;
    /**
     * The open or close animation in flight, if any; smoothTo cancels it before starting a new
     * one, so two animations never fight over scrollX.
     */
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    /** A disabled row closes its menu at once and ignores drags. */
    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
        if (!enable) {
            quickClose();
        }
    }

    /**
     * Sum of the measured widths of the non-GONE children after the first, which is the furthest
     * the row may scroll. For example, buttons of 80 and 120 give 200; with no buttons it is 0, so
     * the row cannot open.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures only the content, to learn the row height, and to learn the
        // width when the parent leaves width unspecified.
        int height = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = Math.max(height, child.getMeasuredHeight());
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                    width = child.getMeasuredWidth();
                }
            }
        }
        // The second pass forces every child to the content's height; buttons get an unspecified
        // width, so each takes the width it asks for.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed left to right from 0, so the buttons lie past the right edge and
        // show only once scrollX is above 0.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move past the slop in either direction takes the gesture; a rightward drag
                // then only pins scrollX at 0. The parent is told not to intercept, so a scrolling
                // list cannot take the drag back.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // dx is positive when the finger moves left and is clamped into [0, menuWidth].
                // For example, scrollX 50 and a 30 px move left give 80; with menuWidth 200, a
                // further 150 px move stops at 200.
                float dx = lastX - ev.getX();
                lastX = ev.getX();
                dragging = true;
                int target = (int) Math.max(0, Math.min(menuWidth(), getScrollX() + dx));
                scrollTo(target, 0);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Integer half of the menu width decides the settle: with menuWidth 200, a
                    // release at 120 opens and a release at 90 closes.
                    if (getScrollX() > menuWidth() / 2) {
                        smoothTo(menuWidth());
                    } else {
                        smoothClose();
                    }
                    dragging = false;
                    // Lets the parent intercept again once this gesture has ended.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void smoothTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        // Each frame scrolls to the animated value over the 200 ms run.
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }

    /** Animates the menu shut. */
    public void smoothClose() {
        smoothTo(0);
    }

    /** Shuts the menu without animation. */
    public void quickClose() {
        // The running animation is cancelled first; otherwise its next frame would scroll the row
        // open again.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        scrollTo(0, 0);
    }

    /** Same as [smoothClose]. */
    public void closeMenu() {
        smoothClose();
    }
}
