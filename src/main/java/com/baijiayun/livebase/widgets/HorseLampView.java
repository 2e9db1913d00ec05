/*
 * Shows a lamp's text over this view, either rolling right to left or jumping to random spots. It
 * uses one row, or top and bottom halves when the lamp's count is 2. startHorseLamp stores the
 * lamp and calls restartLamp, which onSizeChanged also reruns after a resize; restartLamp disposes
 * earlier timers and picks the mode. In roll mode each pass ends by feeding an emitter that starts
 * the next pass after displayRollDuration seconds. With two rows, the top pass starts the bottom
 * one 2 seconds later, and the end of the bottom pass restarts the cycle. Blink mode moves one
 * TextView per row on a repeating timer. Detaching cancels all animators and timers.
 */
package com.baijiayun.livebase.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.TextViewCompat;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.models.LPHorseLamp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 跑马灯文本展示，支持静态和滚动显示
 */
public class HorseLampView extends RelativeLayout {
    public final Random random = new Random();
    /**
     * Top drives the first row (the roll restart loop or the blink timer) and bottom drives the
     * second; both are disposed before any restart.
     */
    public Disposable topDisposable, bottomDisposable;
    public TextView topView, bottomView;
    /**
     * Kept so cancelAnimators can stop the passes in flight.
     */
    public ObjectAnimator firstAnimator, secondAnimator;
    /**
     * Captured when restartLamp subscribes. startEmitter schedules the next top pass after
     * displayRollDuration; secondEmitter schedules the bottom pass 2 seconds later.
     */
    public ObservableEmitter<Boolean> startEmitter, secondEmitter;
    public LPHorseLamp lamp;

    public HorseLampView(Context context) {
        this(context, null);
    }

    public HorseLampView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorseLampView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HorseLampView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Cancelling a running animator also fires onAnimationEnd, so the end listener still removes
     * its TextView before the listeners are cleared.
     */
    public final void cancelAnimators() {
        if (firstAnimator != null) {
            firstAnimator.cancel();
            firstAnimator.removeAllListeners();
        }
        if (secondAnimator != null) {
            secondAnimator.cancel();
            secondAnimator.removeAllListeners();
        }
    }

    /**
     * Builds a styled single-line TextView and adds it just past the right edge, at a random
     * height within its row. Alpha is opacity times 255, rounded: 0.5 gives 128. Color.parseColor
     * throws on colour strings it cannot read. Text taller than its row is clamped to the row and
     * auto-sized, which also keeps the random bound below positive.
     */
    public final TextView createLampView(LPHorseLamp lamp, boolean isSecond) {
        TextView tv = new TextView(getContext());
        tv.setText(lamp.value);
        tv.setTextColor(ColorUtils.setAlphaComponent(Color.parseColor(lamp.color), Math.round(lamp.opacity * 255)));
        tv.setTextSize(lamp.fontSize);
        tv.setSingleLine(true);
        tv.setPadding(20, 10, 20, 10);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(
                ColorUtils.setAlphaComponent(Color.parseColor(lamp.backgroundColor),
                        Math.round(lamp.backgroundOpacity * 255)));

        boolean isBold = lamp.fontBold == 1;
        tv.getPaint().setFakeBoldText(isBold);

        int[] size = DisplayUtils.getUnDisplayViewSize(tv);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int parentHalfHeight = getHeight() / 2;
        if (lamp.count == 1) {
            // 满屏显示
            if (size[1] >= getHeight()) {
                // 高度超过高度，将按屏幕分为比例缩放
                tv.setHeight(getHeight());
                size[1] = getHeight();
                TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                // 第一行位置
                params.topMargin = 0;
            } else {
                // The top margin is random in [0, height - textHeight): a height of 600 and text
                // of 50 give 0 to 549.
                params.topMargin = random.nextInt(Math.abs(getHeight() - size[1]));
            }
        } else {
            if (size[1] >= parentHalfHeight) {
                // 高度超过高度，将按屏幕分为比例缩放
                tv.setHeight(parentHalfHeight);
                size[1] = parentHalfHeight;
                TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                params.topMargin = isSecond ? parentHalfHeight : 0;
            } else {
                // The same rule applies within a half row, shifted down by the half for the second
                // row: height 600 and text 50 give 300 to 549 for the second row.
                params.topMargin = random.nextInt(Math.abs(parentHalfHeight - size[1])) + (isSecond ? parentHalfHeight : 0);
            }
        }
        // 开始显示的时候在最右侧
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        // A negative margin equal to the text width places the view just off the right edge.
        params.rightMargin = -size[0];
        addView(tv, params);
        return tv;
    }

    /**
     * Moves the new view left by the view's width plus its own, so it ends just off the left edge.
     * The duration is in whole seconds, at about 30 px per second: 1080 + 300 = 1380 gives 46 s,
     * and a distance under 30 gives 0.
     */
    public final void startScroll(LPHorseLamp lamp, boolean isSecond) {
        final TextView tv = createLampView(lamp, isSecond);
        int[] size = DisplayUtils.getUnDisplayViewSize(tv);
        // 滚动固定X轴速度
        int distance = getMeasuredWidth() + size[0];
        int duration = distance / 30;
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv, "translationX", -distance);
        animator.setDuration(duration * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With two rows, only the end of the bottom pass restarts the cycle.
                removeView(tv);
                if (lamp.count == 1) {
                    startEmitter.onNext(false);
                } else {
                    if (isSecond) {
                        startEmitter.onNext(false);
                    }
                }
            }
        });
        animator.start();
        if (isSecond) {
            secondAnimator = animator;
        } else {
            firstAnimator = animator;
            // The first pass triggers the second row, which runs with isSecond true after 2
            // seconds.
            if (lamp.count == 2) {
                secondEmitter.onNext(false);
            }
        }
    }

    /**
     * Replaces the params from createLampView with fresh ones, which drops the right-edge rule,
     * and returns the timer that moves the view. height is the row height and is also the offset
     * for the second row. The first tick is immediate, then one follows every displayBlinkDuration
     * seconds.
     */
    public final Disposable startBlink(LPHorseLamp lamp, int height, boolean isSecond) {
        TextView tv = createLampView(lamp, isSecond);
        int[] size = DisplayUtils.getUnDisplayViewSize(tv);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isSecond) {
            bottomView = tv;
        } else {
            topView = tv;
        }
        return Observable.interval(0, lamp.displayBlinkDuration, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    int parentHalfHeight = isSecond ? height : 0;
                    if (size[1] >= height) {
                        params.topMargin = parentHalfHeight;
                    } else {
                        params.topMargin = random.nextInt(Math.abs(height - size[1])) + parentHalfHeight;
                    }
                    if (getMeasuredWidth() <= size[0]) {
                        // Text at least as wide as the view gets a left margin of -(r/4)*3 +
                        // width/4, for a random r below the text width: a width of 400 gives 100
                        // down to -197.
                        params.leftMargin = -random.nextInt(Math.abs(size[0])) / 4 * 3 + size[0] / 4;
                    } else {
                        params.leftMargin = random.nextInt(Math.abs(getWidth() - size[0]));
                    }
                    tv.setLayoutParams(params);
                    tv.invalidate();
                });
    }

    /**
     * Expects lamp to be non-null. Timers are disposed before the animators are cancelled, so the
     * end listener that cancel fires emits into a disposed stream and schedules nothing.
     */
    public final void restartLamp() {
        RxUtils.dispose(topDisposable);
        RxUtils.dispose(bottomDisposable);
        if ("roll".equals(lamp.displayMode)) {
            cancelAnimators();
            topDisposable = Observable.create((ObservableOnSubscribe<Boolean>) emitter -> startEmitter = emitter)
                    .delay(lamp.displayRollDuration, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(value -> startScroll(lamp, value));
            if (lamp.count == 2) {
                bottomDisposable = Observable.create((ObservableOnSubscribe<Boolean>) emitter -> secondEmitter = emitter)
                        .delay(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value -> startScroll(lamp, true));
            }
            // Observable.create runs its lambda during subscribe, so both emitters are set before
            // this first pass uses secondEmitter.
            startScroll(lamp, false);
        } else {
            if (topView != null) {
                removeView(topView);
            }
            int height = getMeasuredHeight();
            if (lamp.count == 1) {
                topDisposable = startBlink(lamp, height, false);
            } else {
                if (bottomView != null) {
                    removeView(bottomView);
                }
                topDisposable = startBlink(lamp, height / 2, false);
                bottomDisposable = startBlink(lamp, height / 2, true);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimators();
        RxUtils.dispose(topDisposable);
        RxUtils.dispose(bottomDisposable);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the restart runs after layout, when the sizes reflect the change.
        post(() -> {
            if (lamp != null) {
                restartLamp();
            }
        });
    }

    /**
     * A null lamp is only stored, and whatever is already showing keeps running.
     */
    public void startHorseLamp(LPHorseLamp lamp) {
        this.lamp = lamp;
        if (lamp != null) {
            restartLamp();
        }
    }

}
