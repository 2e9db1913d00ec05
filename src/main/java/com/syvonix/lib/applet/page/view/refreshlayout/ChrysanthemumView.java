/*
 * Draws a spinner of lineCount round-capped strokes around the centre of a square view and
 * animates it by shifting which gradient colour each stroke gets, not by moving the strokes. The
 * constructor reads XML attributes before building the colour table, so lineCount sizes that
 * table. onMeasure sets the square side, stroke length and stroke width that onDraw reads, and the
 * animator changes offset to rotate the colours.
 */
package com.syvonix.lib.applet.page.view.refreshlayout;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.syvonix.lib.applet.R;

/**
 * 由渐变颜色叶片组成的旋转加载视图
 */
public class ChrysanthemumView extends View {
    public Paint paint;
    public int viewWidth;
    public int viewHeight;
    public int[] lineColors;

    public int startColor = Color.parseColor("#FFFFFF");
    public int endColor = Color.parseColor("#9B9B9B");
    // 分成的叶片数
    public int lineCount = 12;
    // 叶片长度
    public int lineLength;
    // 叶片宽度
    public int size;
    // 偏移量
    public int offset;

    public ValueAnimator animator;

    public ChrysanthemumView(Context context) {
        this(context, null);
    }

    public ChrysanthemumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChrysanthemumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
        initColors();
    }

    /**
     * Missing attributes keep the field defaults; this runs before initColors because lineColors
     * is sized from lineCount.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FinChrysanthemumView);
        startColor = typedArray.getColor(R.styleable.FinChrysanthemumView_fin_applet_startColor, startColor);
        endColor = typedArray.getColor(R.styleable.FinChrysanthemumView_fin_applet_endColor, endColor);
        lineCount = typedArray.getInt(R.styleable.FinChrysanthemumView_fin_applet_lineCount, lineCount);
        typedArray.recycle();
    }

    /**
     * UNSPECIFIED yields the default, but AT_MOST and EXACTLY both take the spec size, so
     * wrap_content still fills the space offered.
     */
    public final int measureSize(int deaultSize, int measureSpec) {
        int result = deaultSize;

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.UNSPECIFIED) {
            result = deaultSize;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = size;
        } else if (mode == MeasureSpec.EXACTLY) {
            result = size;
        }

        return result;
    }

    /**
     * Fills lineColors so index 0 is endColor and later entries move toward startColor: with 12
     * strokes, index 0 uses fraction 12/12 and index 11 uses 1/12, so startColor itself (fraction
     * 0) is never reached.
     */
    public final void initColors() {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        lineColors = new int[lineCount];
        for (int i = lineCount; i > 0; i--) {
            int index = lineCount - i;
            lineColors[index] = (int) evaluator.evaluate(
                (float) i / (float) lineCount, startColor, endColor);
        }
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 线的宽度在使用时赋值
    }

    public void start() {
        startAnimation(1800);
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        initColors();
    }

    /**
     * The animator is built only once, so totalTime takes effect on the first call alone and later
     * calls restart the same animator. It counts lineCount down to 0 linearly and repeats forever;
     * 12 steps over 1800 ms change offset about every 150 ms.
     */
    public void startAnimation(int totalTime) {
        if (animator == null) {
            animator = ValueAnimator.ofInt(lineCount, 0);
            animator.setDuration(totalTime).setTarget(0);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (offset != (int) animation.getAnimatedValue()) {
                        offset = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                }
            });
        }
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int cX = this.viewWidth / 2;
        // The pivot uses cX for both axes, which relies on onMeasure forcing a square view; this
        // first turn places the first stroke one step clockwise from the top.
        canvas.rotate(360.0F / lineCount, cX, cX);
        for (int i = 0; i < lineCount; i++) {
            // 确定颜色
            int index = (offset + i) % lineCount;
            // As offset runs from lineCount down to 0, the colour pattern steps by one stroke per
            // change; offset equal to lineCount wraps to the same colours as 0.
            paint.setColor(lineColors[index]);

            // Strokes start half a stroke width below the top edge so the round cap stays inside
            // the view. For example, a 120 px view with 12 strokes gives width 10, startY 5 and
            // endY 5 + 20 = 25.
            float startY = this.size / 2;
            float endY = this.size / 2 + lineLength;
            canvas.drawLine(cX, startY, cX, endY, paint);
            canvas.rotate(360.0F / lineCount, cX, cX);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int defWidth = dpToPx(getContext(), 40);
        int defHeight = dpToPx(getContext(), 40);

        int width = measureSize(defWidth, widthMeasureSpec);
        int height = measureSize(defHeight, heightMeasureSpec);
        // 取长宽最小值
        this.viewWidth = this.viewHeight = Math.min(width, height);
        // 配置线长宽
        lineLength = this.viewWidth / 6;
        size = this.viewWidth / lineCount;
        paint.setStrokeWidth(size);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public static int dpToPx(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }
}
