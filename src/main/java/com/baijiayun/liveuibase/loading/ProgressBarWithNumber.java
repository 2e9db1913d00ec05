/*
 * Draws a horizontal progress bar that ends short of its right edge and writes the progress as a
 * whole percentage in the space left over. It grows to one text line tall if needed and clips the
 * bar before drawing the number. Colours come as ints or as strings, and strings that do not parse
 * are dropped.
 */
package com.baijiayun.liveuibase.loading;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * The loading window's horizontal progress bar with the progress written after the bar as a
 * percentage; the room's partner settings may give the colours of the bar and of the number.
 */
public class ProgressBarWithNumber extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textGap;

    public ProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public ProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public ProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        // A max of 100 makes progress read directly as a percentage, though label still divides by
        // whatever max is set later.
        setMax(100);
    }

    public void setDescColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** A colour given as text ("#RRGGBB"); an empty or unreadable one is ignored. */
    public void setDescColor(String color) {
        Integer parsed = parse(color);
        if (parsed != null) setDescColor(parsed);
    }

    public void setProgressBarColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setProgressBarColor(String color) {
        Integer parsed = parse(color);
        if (parsed != null) setProgressBarColor(parsed);
    }

    private String label() {
        // Integer math truncates: progress 37 of max 200 gives 3700 / 200 = 18, so "18%"; Math.max
        // keeps a max of 0 from dividing by zero.
        return getProgress() * 100 / Math.max(1, getMax()) + "%";
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height; a bar measured
        // thinner than this is grown to fit the number.
        int textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        if (getMeasuredHeight() < textHeight) setMeasuredDimension(getMeasuredWidth(), textHeight);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The bar leaves room on the right for the widest number, "100%".
        int reserved = (int) (textPaint.measureText("100%") + textGap);
        int save = canvas.save();
        // Both the clip and the drawable's bounds end reserved pixels from the right, so the whole
        // track fits before the number instead of being cut off. restoreToCount then lifts the
        // clip before the text is drawn.
        canvas.clipRect(0, 0, getWidth() - reserved, getHeight());
        getProgressDrawable().setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - reserved, getHeight() - getPaddingBottom());
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text vertically: with height 40, ascent -11 and descent 3, the baseline is
        // 20 - (-8 / 2) = 24.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(label(), getWidth() - reserved + textGap, baseline, textPaint);
    }

    private static Integer parse(String color) {
        // TextUtils.isEmpty covers null and the empty string, on which parseColor would throw
        // exceptions other than the IllegalArgumentException caught below.
        if (TextUtils.isEmpty(color)) return null;
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
