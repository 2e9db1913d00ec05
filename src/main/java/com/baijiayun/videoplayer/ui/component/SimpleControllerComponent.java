/*
 * Provides a minimal playback controller: a seek bar with elapsed and total time labels and a
 * pause indicator, driven by player events and touch gestures. Status events set the bar's
 * maximum, its starting position and the pause indicator, and position events move the bar.
 * Dragging the bar or scrolling horizontally requests seeks, and a single tap toggles play and
 * pause. A one-second timer hides the bar and labels after a run of idle ticks; touches, seeks and
 * completion reset the count.
 */
package com.baijiayun.videoplayer.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.listener.OnTouchGestureListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 播放控制组件
 */
public class SimpleControllerComponent extends BaseComponent implements OnTouchGestureListener {

    @Override
    public void duringComponentTouch(boolean lock) {

    }

    /**
     * Its selected flag doubles as the paused state that onSingleTapUp reads.
     */
    public ImageView pauseButton;
    public SeekBar seekBar;
    public VideoPlayerConfig playerConfig;
    public TextView valueText;
    public TextView totalText;
    /**
     * Created in initListeners and disposed in destroy.
     */
    public Disposable timerDisposable;

    public SimpleControllerComponent(Context context) {
        super(context);
        // Views are bound before the listeners that use them are set up.
        bindViews();
        initListeners();
    }

    private void bindViews() {
        pauseButton = (ImageView) findViewById(R.id.pause_iv);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        valueText = (TextView) findViewById(R.id.value_tv);
        totalText = (TextView) findViewById(R.id.total_tv);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops the interval so it no longer changes views once the component is destroyed.
        RxUtils.dispose(timerDisposable);
    }

    /**
     * 更新进度
     *
     * @param progress 要更新的进度值
     */
    public final void updateProgress(int progress) {
        // Progress uses the same units as the bar's maximum, which is set from the player's
        // duration.
        seekBar.setProgress(progress);
        valueText.setText(UtilsKt.getFormatterTime(progress));
    }

    /**
     * Idle counter raised on each timer tick and reset to 0 by user seeks, touch-down and
     * completion. Once it reaches HIDE_DELAY_SECONDS, the controls are hidden.
     */
    public int elapsedSeconds;

    @SuppressLint("ClickableViewAccessibility")
    public final void initListeners() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. setProgress calls from updateProgress also reach this
                // listener, but with fromUser false, so they do not loop back into a seek.
                if (fromUser) {
                    Bundle seekBundle = BundlePool.obtain();
                    seekBundle.putInt("int_data", progress);
                    requestSeek(seekBundle);

                    updateProgress(progress);
                    elapsedSeconds = 0;

                    valueText.setVisibility(View.VISIBLE);
                    totalText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The interval ticks off the main thread, so results are observed on the main thread
        // before views are touched.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    elapsedSeconds++;
                    //进度条隐藏计时
                    if (elapsedSeconds >= HIDE_DELAY_SECONDS) {
                        valueText.setVisibility(View.GONE);
                        totalText.setVisibility(View.GONE);
                        seekBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * true shows the selected button to mark paused; false hides it and clears the selection.
     */
    public final void setPauseState(boolean isShow) {
        if (isShow) {
            pauseButton.setVisibility(View.VISIBLE);
            pauseButton.setSelected(true);
        } else {
            pauseButton.setVisibility(View.GONE);
            pauseButton.setSelected(false);
        }
    }

    @Override
    public View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_simple_controller_component, null);
    }

    @Override
    public void onCustomEvent(int code, Bundle bundle) {
        super.onCustomEvent(code, bundle);
        // player config delivered
        if (code == -80049) {
            playerConfig = (VideoPlayerConfig) bundle.getSerializable("videoConfig");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPlayerEvent(int code, Bundle bundle) {
        switch (code) {
            // secondary progress update
            case -99012:
                int secondaryProgress = bundle.getInt("int_data");
                // Secondary progress shares the bar's scale with the primary progress.
                seekBar.setSecondaryProgress(secondaryProgress);
                break;
            // current position update
            case -99019:
                int progress = bundle.getInt("int_data");
                updateProgress(progress);
                // Only when the player reports completed and the position equals the duration: the
                // player is rewound to 0, the bar is shown, and the pause indicator is shown
                // unless looping is configured. This relies on the config event having arrived.
                if (getVideoPlayer().getPlayerStatus() == PlayerStatus.STATE_PLAYBACK_COMPLETED && progress == getVideoPlayer().getDuration()) {
                    //播放完毕
                    requestSeek(BundlePool.obtain(0));
                    updateProgress(0);
                    elapsedSeconds = 0;
                    seekBar.setVisibility(View.VISIBLE);
                    if (!playerConfig.supportLooping) {
                        setPauseState(true);
                    }
                }
                break;
            // player status change
            case -99031:
                PlayerStatus playerStatus = (PlayerStatus) bundle.getSerializable("serializable_data");
                if (playerStatus != null) {
                    switch (playerStatus) {
                        case STATE_PAUSED:
                            setPauseState(true);
                            break;
                        case STATE_STARTED:
                            setPauseState(false);
                            break;
                        case STATE_INITIALIZED:
                            int duration = getVideoPlayer().getDuration();
                            // A negative duration is clamped to 0 so the bar's maximum is never
                            // negative.
                            int realTotal = duration >= 0 ? duration : 0;
                            totalText.setText("/" + UtilsKt.getFormatterTime(realTotal));
                            seekBar.setMax(realTotal);
                            break;
                        case STATE_PREPARED:
                            if (getVideoPlayer().getVideoInfo() != null) {
                                int realDuration = getVideoPlayer().getDuration();
                                int recordTime = 0;
                                // The saved memory point becomes the starting position only when
                                // break-point play is enabled; otherwise the bar starts at 0.
                                if (playerConfig.supportBreakPointPlay) {
                                    recordTime = getVideoPlayer().getVideoMemoryPoint();
                                }
                                totalText.setText("/" + UtilsKt.getFormatterTime(realDuration));
                                seekBar.setMax(realDuration);
                                updateProgress(recordTime);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    public static final int HIDE_DELAY_SECONDS = 5;
    /**
     * Minimum horizontal travel from the touch-down point before a scroll starts seeking.
     */
    public final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    @Override
    public void onDown(MotionEvent e) {
        //按下重置隐藏计时并显示进度条
        elapsedSeconds = 0;
        seekBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScroll(MotionEvent downEvent, MotionEvent e, float distanceX, float distanceY) {
        float deltaScrollX = e.getX() - downEvent.getX();
        // The slop test uses total travel from the down event, while the seek step uses this
        // event's distanceX. distanceX is previous minus current, so a rightward move is negative
        // and moves the seek forward.
        if (Math.abs(deltaScrollX) > touchSlop) {
            //设置乘0.1为了让滑动的慢一点
            float widthPercent = 0.1f * -distanceX / seekBar.getWidth();
            float addSeekBar = widthPercent * seekBar.getMax();
            int progress = (int) (seekBar.getProgress() + addSeekBar);
            if (progress > seekBar.getMax()) {
                progress = seekBar.getMax();
            }
            if (progress < 0) {
                progress = 0;
            }
            Bundle seekBundle = BundlePool.obtain();
            seekBundle.putInt("int_data", progress);
            requestSeek(seekBundle);

            updateProgress(progress);
            valueText.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSingleTapUp(MotionEvent e) {
        // A selected button means paused, so the tap resumes; otherwise the tap pauses.
        if (pauseButton.isSelected()) {
            requestPlay(null);
        } else {
            requestPause(null);
        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onEndGesture() {

    }

    @Override
    public void setKey() {
        key = "simple_controller_component";
    }
}
