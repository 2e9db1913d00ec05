/*
 * Animates ripples: circles centred in the view grow outward frame by frame. The constructor reads
 * colour, speed, density, fill and fade settings from XML attributes, then init builds the paint,
 * seeds one circle and converts density from dp to pixels. Each onDraw grows every circle by speed
 * pixels, optionally fades it, drops circles wider than half the view, and adds a new circle once
 * the newest one passes density. It then calls postInvalidate, so drawing repeats for as long as
 * the view keeps being drawn. onMeasure supplies the width and height used as the centre and the
 * removal limit.
 */
package com.tencent.wemeet.module.settings.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule;

import java.util.ArrayList;
import java.util.List;

@WemeetModule(name = "settings")
public class RippleView extends View {
    // 控件宽
    private float viewWidth;
    // 控件高
    private float viewHeight;
    // 是否填充
    private boolean isFill;

    // 是否需要透明化
    private boolean isAlpha;
    // 画笔 颜色
    private int color;
    // 速度
    private int speed;
    // 密度
    private int density;
    // 画笔
    private Paint mPaint;
    private Context mContext;
    // 存储扩散园的宽度(半径)➕透明度
    private List<com.tencent.wemeet.module.settings.view.RippleView.RippleCircle> circles;

    //Constructor of View
    public RippleView(Context context) {
        this(context, null);
    }

    //Constructor of View
    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //Constructor of View
    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 上述自定义属性和定义的属性进行关联
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WMmRippleView);
        // Each default applies only when the attribute is absent from XML; density is still in dp
        // here and becomes pixels in init.
        color = ta.getColor(R.styleable.WMmRippleView_cColor, 0xff0000ff);
        speed = ta.getInt(R.styleable.WMmRippleView_cSpeed, 1);
        density = ta.getInt(R.styleable.WMmRippleView_cDensity, 10);
        // 是否要填充
        isFill = ta.getBoolean(R.styleable.WMmRippleView_cIsFill, false);
        isAlpha = ta.getBoolean(R.styleable.WMmRippleView_cIsAlpha, false);
        // The TypedArray is released before init, which reads only the fields filled above.
        ta.recycle();
        init();
    }
    //Init paint and some global variables
    private void init() {
        mContext = getContext();
        // 得到画笔 设置相关属性
        mPaint = new Paint();
        mPaint.setColor(color);
        // The stroke is 1 dp wide; drawRipples also subtracts this width from every radius.
        mPaint.setStrokeWidth(dpToPx(mContext, 1));
        // 设置填充或描边样式
        if (isFill) {
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 抗锯齿
        mPaint.setAntiAlias(true);
        // 保存圆参数
        circles = new ArrayList<>();
        // Seed circle with radius 0 and full opacity; spawning checks the last element, so there
        // must be at least one circle to start the chain.
        RippleCircle circle = new RippleCircle(0, 255);
        // ArrayList一个单位代表一个圈，里面保存了它的具体值
        circles.add(circle);
        // 密度值转换
        density = dpToPx(mContext, density);
        setBackgroundColor(0x00000000);
    }

    // dp->px
    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;//屏幕的密度
        // Adding 0.5 before truncation rounds positive values to the nearest pixel, e.g. 1 dp at
        // scale 2.75 is 3.25, giving 3.
        return (int) (dpValue * scale + 0.5f);
    }

    // 自定义实体类
    public class RippleCircle {
        // 透明度
        int alpha;
        // 圆大小
        int width;

        public RippleCircle(int width, int alpha) {
            this.width = width;
            this.alpha = alpha;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRipples(canvas);
    }

    // 测量控件的宽高，非精确模式时默认120dp
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 1.获取模式、类型 2.获取宽 3.获取高
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        //判断宽
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSpecSize;
        } else {
            // AT_MOST and UNSPECIFIED both fall back to 120 dp and ignore the offered size,
            // replacing what super.onMeasure measured.
            viewWidth = dpToPx(mContext, 120);
        }
        //判断高
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSpecSize;
        } else {
            viewHeight = dpToPx(mContext, 120);
        }
        //将结果输出到系统
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }


    //Method to draw ripples

    private void drawRipples(Canvas canvas) {
        // 2.保存 当前状态到 画布
        canvas.save();
        // The loop reads circles.size() on every pass because the body may remove elements.
        for (int i = 0; i < circles.size(); i++) {
            // 1.拿到圆
            com.tencent.wemeet.module.settings.view.RippleView.RippleCircle circle = circles.get(i);
            // 2.并给它设置一个透明度
            mPaint.setAlpha(circle.alpha);
            // 3.画圆(X,y轴，半径，画笔)
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, circle.width - mPaint.getStrokeWidth(), mPaint);
            // 圆的半径超过控件宽度的一半时将其移除
            if (circle.width > viewWidth / 2) {
                // Post-decrement keeps i on the element that shifts into the removed slot; removal
                // tests only width, not height.
                circles.remove(i--);
            } else {
                //是否需要透明化处理
                if (isAlpha) {
                    // 半径越大越透明
                    circle.alpha = (int) (255.0 - circle.width * (255.0 / (viewWidth / 2)));
                }
                //这个是将圆的宽度增加到一定值，起到水波纹扩散的效果
                circle.width = circle.width + speed;
            }
        }
        //这个就是来计算圆圈间的距离，密度（空心时间距也是扩散的宽度，实心就是扩散圆的半径）
        if (circles.size() > 0) {
            // A new circle starts once the newest exceeds density, e.g. speed 1 and density 20 px
            // add one about every 21 frames; if the list ever empties, no circle is added again.
            if (circles.get(circles.size() - 1).width > density) {
                circles.add(new RippleCircle(0, 255));
            }
        }
        // Requests the next frame from inside onDraw, so speed is pixels per frame.
        postInvalidate();
        // Matches the save at the start of drawRipples.
        canvas.restore();
    }

}
