/*
 * RelativeLayout that claims a touch sequence at ACTION_DOWN when the press lands in the
 * bottom-right scale corner or in a top drag strip, so those gestures reach this layout instead of
 * its children. The thresholds are in pixels. The corner defaults to 24dp, and the strip height
 * defaults to 0, so no drag strip exists until setDragThreshold is called. canScaleOrDrag turns
 * both zones off, and forceNotConsume blocks all interception, including what the parent class
 * would claim.
 */
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.baijiayun.bjyutils.kt.UtilsKt;

public class DragScaleRelativeLayout extends RelativeLayout {

    public boolean forceNotConsume;
    public boolean canScaleOrDrag = true;
    public int scaleThreshold;
    public int dragThresholdY;
    public int dragThresholdX;

    public DragScaleRelativeLayout(Context context) {
        this(context, null);
    }

    public DragScaleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DragScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        this.scaleThreshold = UtilsKt.getDp(24);
        this.dragThresholdY = 0;
    }

    public void setCanScaleOrDrag(boolean canScaleOrDrag) {
        this.canScaleOrDrag = canScaleOrDrag;
    }

    public void setDragThreshold(int dragThreshold) {
        // The single-argument form leaves no right-hand band excluded from the drag strip.
        setDragThreshold(0, dragThreshold);
    }

    public void setDragThreshold(int dragThresholdX, int dragThresholdY) {
        this.dragThresholdY = dragThresholdY;
        this.dragThresholdX = dragThresholdX;
    }

    public void setForceNotConsume(boolean forceNotConsume) {
        this.forceNotConsume = forceNotConsume;
    }

    public boolean isDownActionInScaleThreshold(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            // Both the distance to the right edge and the distance to the bottom edge must be
            // under the threshold. At 48px on a 400x300 view, a touch at (370, 260) gives 30 and
            // 40, so it is claimed.
            if (getWidth() - x < scaleThreshold && getHeight() - y < scaleThreshold) {
                return true;
            }
        }
        return false;
    }

    public final boolean isDownActionInDragThreshold(MotionEvent ev) {
        // The X threshold cuts off a band on the right: with a 40px strip and X threshold 100 on a
        // 400px-wide view, (350, 10) is not claimed but (200, 10) is.
        return (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() < dragThresholdY &&
                ev.getX() < getWidth() - dragThresholdX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // canScaleOrDrag gates both the scale-corner check and the drag strip, not super's result.
        boolean isDrag = canScaleOrDrag && (isDownActionInScaleThreshold(ev) || isDownActionInDragThreshold(ev)) || super.onInterceptTouchEvent(ev);
        // When this returns true at ACTION_DOWN, Android sends the rest of the gesture to this
        // layout's onTouchEvent instead of its children.
        return !forceNotConsume && isDrag;
    }
}
