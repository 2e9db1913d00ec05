/*
 * Shows a drawer of key frames (timed marks) that slides horizontally in landscape, and seeks the
 * player when an entry is chosen. A custom event carrying a key frame model installs a
 * KeyFrameAdapter and fills it. Position and progress-sync events then keep the adapter updated.
 * The bookmark tab toggles the drawer through two translation animators, which are built after
 * layout. A debounced runnable sends the seek for the chosen entry.
 */
package com.baijiayun.videoplayer.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameBean;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.adapter.BaseAdapter;
import com.baijiayun.videoplayer.ui.widget.adapter.KeyFrameAdapter;

import java.util.List;

/**
 * 打点（关键帧）事件component
 */
public class KeyFrameComponent extends BaseComponent {

    /**
     * Set only by ensureAdapter; position updates are skipped while it is null.
     */
    public BaseAdapter<?> adapter;
    /**
     * Returns the model's list only for the show-drawer code, and null for any other code.
     * onCustomEvent treats a null list as nothing to show.
     */
    public final List<? extends KeyFrameBean> getKeyFrameList(int code, Bundle bundle) {
        switch (code) {
            // show key frame drawer
            case -80040:
                KeyFrameModel keyFrameModel = (KeyFrameModel) bundle
                        .getSerializable("key_frame_model");
                return keyFrameModel.list;
        }
        return null;
    }

    public FrameLayout recyclerContainer;
    public ImageView bookmarkView;
    public Drawable backIcon;
    public Drawable flippedBackIcon;
    /**
     * Starts true, so the drawer begins open and the tab shows the flipped icon. animating blocks
     * tab clicks while either animator runs.
     */
    public boolean expanded = true;
    /**
     * Fixed at construction; when it is false, setPanelVisible keeps the view GONE for every call.
     */
    public boolean isLandscape;
    public boolean animating;

    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;

    /**
     * Needs the container's measured width, so it is only run from a post after layout. Hide
     * slides the whole view from translationX 0 to that width, and show slides it back. Example: a
     * width of 300 px moves the view 0 to 300 over 300 ms at constant speed.
     */
    public final void createAnimators() {
        animating = false;
        hideAnimator = new AnimatorSet();
        int width = recyclerContainer.getMeasuredWidth();

        ObjectAnimator hideOa = ObjectAnimator.ofFloat(getView(), "translationX", 0, width);
        hideAnimator.setDuration(300)
                .play(hideOa);
        hideAnimator.setInterpolator(new LinearInterpolator());
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                // The container must be visible while sliding in either direction so it is drawn
                // during the motion.
                recyclerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After sliding out, the container is hidden and the tab switches to the unflipped
                // icon, which marks the drawer as closed.
                recyclerContainer.setVisibility(View.INVISIBLE);
                bookmarkView.setImageDrawable(backIcon);
                animating = false;
                expanded = false;
            }
        });

        showAnimator = new AnimatorSet();
        ObjectAnimator showOa = ObjectAnimator.ofFloat(getView(), "translationX", width, 0);
        showAnimator.setDuration(300)
                .play(showOa);
        showAnimator.setInterpolator(new LinearInterpolator());
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                recyclerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bookmarkView.setImageDrawable(flippedBackIcon);
                animating = false;
                expanded = true;
            }
        });

    }

    /**
     * Builds the flipped icon by decoding the same resource and rotating it 180 degrees, cropped
     * to the drawable's intrinsic size. It must run before initViews, which picks between the two
     * icons.
     */
    public final void loadIcons(Context context) {
        backIcon = ContextCompat.getDrawable(context, R.drawable.bjy_pb_icon_player_back);
        // load flipped icon
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bjy_pb_icon_player_back);
        flippedBackIcon = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(bitmap, 0, 0, backIcon.getIntrinsicWidth(), backIcon.getIntrinsicHeight(), matrix, true));
    }

    public final void initViews(Context context) {
        bookmarkView = (ImageView) findViewById(R.id.keyframe_bookmark);
        recyclerContainer = (FrameLayout) findViewById(R.id.keyframe_recycler_container);
        recyclerView = (RecyclerView) findViewById(R.id.keyframe_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        int dp4 = UtilsKt.getDp(4);
        bookmarkView.setBackground(new DrawableBuilder()
                .solidColor(Color.parseColor("#cc313847"))
                .cornerRadii(dp4, 0, 0, dp4)
                .build());
        // Chooses the tab icon from the initial expanded state: flipped while open, plain while
        // closed.
        if (expanded) {
            bookmarkView.setImageDrawable(flippedBackIcon);
        } else {
            bookmarkView.setImageDrawable(backIcon);
        }
        recyclerContainer.setBackgroundColor(Color.parseColor("#cc313847"));
        // Taps are ignored mid-animation. Before starting a run, the opposite animator is
        // cancelled and translationX is snapped to the new run's start, so an interrupted run
        // never leaves the view partway.
        bookmarkView.setOnClickListener(v -> {
            if (animating) return;
            if (expanded) {
                showAnimator.cancel();
                getView().setTranslationX(0);
                hideAnimator.start();
            } else {
                hideAnimator.cancel();
                getView().setTranslationX(recyclerContainer.getWidth());
                showAnimator.start();
            }
        });
        // Shows the panel (landscape only) and schedules animator creation once the container has
        // been measured.
        setPanelVisible(true);
    }

    /**
     * Creates a KeyFrameAdapter only when the recycler has no adapter or one of a different class,
     * so repeated show-drawer events reuse it and only refresh its data. The click callback turns
     * the entry's offset into whole seconds, rounding up. It debounces the seek: each click
     * removes the pending runnable and reposts it 300 ms later, so only the last of several quick
     * clicks seeks. Example: 00:01:30 gives 90000 ms, which becomes 90.
     */
    public final void ensureAdapter(int code) {
        if (code == -80040) {
            BaseAdapter oldAdapter = (BaseAdapter) recyclerView.getAdapter();
            if (oldAdapter == null || oldAdapter.getClass() != KeyFrameAdapter.class) {
                adapter = new KeyFrameAdapter(getContext(), getVideoPlayer().getDuration(), keyFrameBean -> {
                    String offsetText = keyFrameBean.timeOffset;
                    seekTargetSecond = (int) Math.ceil(timeToMillis(offsetText) / 1000.0);
                    recyclerView.removeCallbacks(seekRunnable);
                    recyclerView.postDelayed(seekRunnable, 300);
                    return null;
                });
                recyclerView.setAdapter(adapter);
                ((KeyFrameAdapter) adapter).bindRecycler(recyclerView);
            }
        }
    }

    /**
     * -1 means no target; seekRunnable does nothing until a click sets a value.
     */
    public int seekTargetSecond = -1;
    public Runnable seekRunnable = () -> {
        if (seekTargetSecond < 0) {
            return;
        }
        Bundle seekTarget = BundlePool.obtain();
        seekTarget.putInt("int_data", seekTargetSecond);
        requestSeek(seekTarget);
    };

    /**
     * 时间文本转时间戳，到秒级
     */
    public long timeToMillis(String timeText) {
        // Expects hh:mm:ss with integer fields. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, non-numeric parts throw NumberFormatException, and parts
        // beyond the third are ignored. Example: 01:02:03 gives 3600000 + 120000 + 3000 = 3723000.
        String[] split = timeText.split(":");
        return Integer.parseInt(split[0]) * 3600 * 1000L
                + Integer.parseInt(split[1]) * 60 * 1000L
                + Integer.parseInt(split[2]) * 1000L;
    }

    public KeyFrameComponent(Context context, boolean isLandscape) {
        super(context);
        this.isLandscape = isLandscape;
        // Icons are loaded first because initViews sets the tab image from them.
        loadIcons(context);
        initViews(context);
    }

    @Override
    public void onComponentEvent(int code, Bundle bundle) {
        super.onComponentEvent(code, bundle);
        switch (code) {
            // view availability changed
            case -80034:
                // true shows the panel only in landscape; false hides it.
                boolean show = bundle.getBoolean("bool_data");
                setPanelVisible(show);
                break;
            // progress sync
            case -80002:
                if (adapter != null) {
                    adapter.update(bundle.getInt("int_data"));
                }
                break;
        }
    }

    @Override
    public View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_keyframe_component, null);
    }

    @Override
    public void onCustomEvent(int code, Bundle bundle) {
        super.onCustomEvent(code, bundle);
        switch (code) {
            // show key frame drawer
            case -80040:
                ensureAdapter(code);
                List<? extends KeyFrameBean> list = getKeyFrameList(code, bundle);
                // Without an adapter or a list, the whole component becomes GONE until a later
                // setPanelVisible(true) shows it again.
                if (recyclerView.getAdapter() != null && list != null) {
                    ((KeyFrameAdapter) adapter).setData(list);
                } else {
                    getView().setVisibility(View.GONE);
                }
                break;
            // hide all panels
            case -80006:
                setPanelVisible(true);
                break;
        }
    }

    /**
     * The panel is visible only when the component is landscape and visibility is requested. The
     * animators are built once, on the first visible call, posted to the container so its measured
     * width is known.
     */
    public final void setPanelVisible(boolean visible) {
        if (isLandscape && visible) {
            getView().setVisibility(View.VISIBLE);
            if (hideAnimator != null && showAnimator != null) return;
            // The null checks above mean later visible calls only reapply visibility and do not
            // rebuild the animators.
            recyclerContainer.post(() -> createAnimators());
        } else {
            getView().setVisibility(View.GONE);
        }
    }

    public RecyclerView recyclerView;

    @Override
    public void onPlayerEvent(int code, Bundle bundle) {
        super.onPlayerEvent(code, bundle);
        switch (code) {
            // current position update
            case -99019:
                if (adapter != null) {
                    adapter.update(bundle.getInt("int_data"));
                }
                break;
        }
    }

    @Override
    public void setKey() {
        key = "keyframe_sign_component";
    }
}
