/*
 * Text view that fills a circular segment behind its text, sweeping clockwise from twelve o'clock
 * over a ratio of a full turn. The circle's radius is half the view height and it is centred in
 * the view. Its color starts as the theme's product color attribute and can be replaced. Every
 * constructor runs initPaint, so paint and rect exist before the first draw.
 */
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;

public class CircleTextView extends AppCompatTextView {
    public Paint paint;
    public RectF rect;
    public float ratio = 1f;

    public CircleTextView(Context context) {
        super(context);
        initPaint();
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4f);
        paint.setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color));
        rect = new RectF();
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        final int radius = height / 2;
        rect.set(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius);
        // The circle is drawn before super.onDraw so the text lands on top. Without the center
        // point, a FILL arc is bounded by its chord: a ratio of 0.5 fills the right half-disc, and
        // 1 fills the whole circle.
        canvas.drawArc(rect, -90, 360 * ratio, false, paint);
        super.onDraw(canvas);
    }

    public void setCircleBackgroundColor(@ColorInt int color) {
        paint.setColor(color);
    }

    /**
     * No invalidate happens here, so the new sweep shows only when the view is next redrawn.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
