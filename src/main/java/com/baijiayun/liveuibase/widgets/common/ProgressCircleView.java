/*
 * Spins a gapped ring: an endless linear animator runs 0 to 360 once per second, each frame stores
 * the value as the arc's start angle and invalidates, and onDraw draws a 270 degree arc from that
 * angle. setLooping records the wanted state and starts or cancels the animator.
 * onAttachedToWindow restarts it when looping is still wanted, and onDetachedFromWindow cancels it
 * so no frames run while the view is off screen.
 */
package com.baijiayun.liveuibase.widgets.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring with a gap that spins while looping (a search or a connection in progress).
 */
public class ProgressCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private float startAngle;
    private boolean looping;

    public ProgressCircleView(Context context) {
        this(context, null);
    }

    public ProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#1e5eff"));
        // The stroke is 4 dp converted to pixels with the screen density, so at density 2 it is 8
        // px wide.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            startAngle = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    /** Starts (true) or stops the spinning. */
    public void setLooping(boolean looping) {
        this.looping = looping;
        // The isStarted check matters because start() on a running ValueAnimator restarts it from
        // 0, which would make the ring jump back.
        if (looping && !animator.isStarted()) animator.start();
        else if (!looping) animator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the animator but leaves looping unchanged, so a view reattached while
        // looping resumes spinning here.
        if (looping && !animator.isStarted()) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so half its width would be clipped at the edges; for an
        // 8 px stroke the oval is inset 4 px on every side.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Sweeping 270 of 360 degrees leaves the 90 degree gap that shows the rotation.
        canvas.drawArc(oval, startAngle, 270f, false, paint);
    }
}
