/*
 * A TextView that turns a press on its left or right compound drawable into a listener callback.
 * On ACTION_DOWN, onTouchEvent tests the right drawable first and then the left, comparing the
 * touch x with the drawable's bounds width plus padding. A hit calls the matching listener and
 * returns true. Every other event, and any press outside both zones, goes to the normal TextView
 * handling.
 */
package com.easefun.torlevo.livecommon.ui.widget.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 可监听 {@link TextView#getCompoundDrawables()} 点击的 {@link TextView}
 * <p>
 * 使用 {@link #setDrawableLeftListener(DrawableLeftListener)} 设置左边的监听
 * 使用 {@link #setDrawableRightListener(DrawableRightListener)} 设置右边的监听
 */

public class PLVDrawableListenerTextView extends TextView {

    /**
     * Indexes into the four-element array from getCompoundDrawables. Only the left and right
     * indexes are read here.
     */
    public final int drawableLeftIndex = 0;//左边位置
    public final int drawableTopIndex = 1;//上边位置
    public final int drawableRightIndex = 2;//右边位置
    public final int drawableBottomIndex = 3;//下边位置
    public DrawableLeftListener leftListener;
    public DrawableRightListener rightListener;

    public PLVDrawableListenerTextView(Context context) {
        super(context);
    }

    public PLVDrawableListenerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVDrawableListenerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 监听触摸事件，以确定是否点击了图标位置
     *
     * @param event 触摸事件
     * @return 事件是否被消费
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press is tested. Move and up events always fall through to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The right zone is checked first, so it wins when the two zones overlap on a narrow
            // view. Example: width 300, right padding 20 and a 40-wide drawable. A press counts
            // when x + 20 >= 260, that is x >= 240.
            if (rightListener != null) {
                //getCompoundDrawables获取的是一个数组，0，1，2，3对应左，上，右，下 的四个Drawable
                Drawable drawableRight = getCompoundDrawables()[drawableRightIndex];
                //如果右边没有图片，不再处理
                //当手指按下的位置在图片的尺寸内返回 true
                if (drawableRight != null && event.getX() + getPaddingRight() >= (getWidth() - drawableRight.getBounds().width())) {
                    rightListener.onDrawableRightClick(this);
                    // Returning true consumes the down event, so the superclass never sees it.
                    return true;
                }
            }

            if (leftListener != null) {
                Drawable drawableLeft = getCompoundDrawables()[drawableLeftIndex];
                // The left zone runs from the view's left edge to the padding plus the drawable
                // width. Example: left padding 16 and a 32-wide drawable give a hit for x <= 48.
                if (drawableLeft != null && event.getX() <= drawableLeft.getBounds().width() + getPaddingLeft()) {
                    leftListener.onDrawableLeftClick(this);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setDrawableLeftListener(DrawableLeftListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setDrawableRightListener(DrawableRightListener rightListener) {
        this.rightListener = rightListener;
    }

    /**
     * 左边图标监听器
     */
    public interface DrawableLeftListener {
        void onDrawableLeftClick(View view);
    }

    /**
     * 右边图标监听器
     */
    public interface DrawableRightListener {

        void onDrawableRightClick(View view);
    }

}
