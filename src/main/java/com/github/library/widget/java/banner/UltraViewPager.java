/*
 * Shows pages in an inner ViewPager that fills this FrameLayout, with an optional row of dots that
 * IndicatorBuilder lays over it. setAdapter hands the adapter to the pager and rebuilds the dots,
 * and a page-change listener set in the constructor recolours them whenever a page is selected.
 * Automatic turning is a Runnable on a main-thread Handler that posts itself again while the
 * interval is positive. Detaching from the window cancels it and attaching starts it again.
 * initIndicator must come before setAdapter, or build() must be called afterwards, for the dots to
 * appear.
 */
package com.github.library.widget.java.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner: a ViewPager with a row of dots showing the current page, that can turn its pages by
 * itself ({@link #setAutoScroll}) and start again from the first page after the last
 * ({@link #setInfiniteLoop}).
 */
public class UltraViewPager extends FrameLayout {

    public enum ScrollMode { HORIZONTAL, VERTICAL }

    public enum Orientation { HORIZONTAL, VERTICAL }

    private final ViewPager viewPager;
    /**
     * The main looper makes turnPage run on the UI thread, where the ViewPager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    private boolean infiniteLoop;
    /**
     * Milliseconds between turns; 0 or less means no automatic turning, and turnPage reads it on
     * every run.
     */
    private int autoScrollInterval;
    private IndicatorBuilder indicator;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // With no adapter or a single page nothing turns, but the runnable keeps posting
            // itself, so pages added later start turning.
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // Example: with 3 pages on page 2, next becomes 3; with infiniteLoop it wraps to
                // 0, otherwise it stays at 2.
                if (next >= adapter.getCount()) {
                    next = infiniteLoop ? 0 : adapter.getCount() - 1;
                }
                // The jump back to page 0 is instant rather than an animated scroll backwards
                // across every page.
                viewPager.setCurrentItem(next, next != 0);
            }
            if (autoScrollInterval > 0) {
                handler.postDelayed(this, autoScrollInterval);
            }
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Gives the inner pager a unique id, since Android saves and restores view state by id.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The dots follow every page change, whether it comes from a swipe, setCurrentItem or
        // automatic turning.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.select(position);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Rebuilds the dots for the new page count; an indicator created later must call build()
        // itself.
        if (indicator != null) {
            indicator.build();
        }
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    public ScrollMode getScrollMode() {
        return scrollMode;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    public boolean getInfiniteLoop() {
        return infiniteLoop;
    }

    /** Turns to the next page every {@code intervalMillis}; 0 stops. */
    public void setAutoScroll(int intervalMillis) {
        autoScrollInterval = intervalMillis;
        // Removing first keeps a second call from leaving two chains running, which would turn
        // pages twice as often.
        handler.removeCallbacks(turnPage);
        if (intervalMillis > 0) {
            handler.postDelayed(turnPage, intervalMillis);
        }
    }

    public void disableAutoScroll() {
        setAutoScroll(0);
    }

    public IndicatorBuilder initIndicator() {
        if (indicator != null) {
            // Drops the old row of dots so a repeated call does not leave a stale one on screen.
            removeView(indicator.dots);
        }
        indicator = new IndicatorBuilder();
        return indicator;
    }

    public IndicatorBuilder getIndicator() {
        return indicator;
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the queued runnable, so the handler no longer turns pages or holds this view once
        // it is off the window.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrollInterval > 0) {
            // Guards against a second post when the view is attached again without having been
            // detached.
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, autoScrollInterval);
        }
    }

    /** The dots under the pages: one per page, the current one in the focus colour. */
    public class IndicatorBuilder {
        private final LinearLayout dots = new LinearLayout(getContext());
        private Orientation orientation = Orientation.HORIZONTAL;
        private int focusColor = 0xFFFFFFFF;
        private int normalColor = 0x88FFFFFF;
        /**
         * Radius and padding are used directly as pixels: the defaults give 12 px dots with 8 px
         * gaps.
         */
        private int radius = 6;
        private int padding = 8;
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        private int left, top, right, bottom;

        public IndicatorBuilder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public IndicatorBuilder setFocusColor(int color) {
            focusColor = color;
            return this;
        }

        public IndicatorBuilder setNormalColor(int color) {
            normalColor = color;
            return this;
        }

        public IndicatorBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public IndicatorBuilder setIndicatorPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public IndicatorBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public IndicatorBuilder setMargin(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            return this;
        }

        /** Lays the dots out for the adapter's page count. */
        public void build() {
            // Clearing first leaves exactly one dot per page after a rebuild.
            dots.removeAllViews();
            dots.setOrientation(orientation == Orientation.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(radius * 2, radius * 2);
                // There is a gap before every dot but the first, so 3 dots with padding 8 have two
                // 8 px gaps along the chosen orientation.
                if (i > 0) {
                    if (orientation == Orientation.HORIZONTAL) lp.leftMargin = padding; else lp.topMargin = padding;
                }
                dots.addView(dot, lp);
            }
            // Gravity and margins apply only when the row is first added; changing them later does
            // not move a row that is already placed.
            if (dots.getParent() == null) {
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
                lp.setMargins(left, top, right, bottom);
                addView(dots, lp);
            }
            // Colours the dots at once; without this they would have no background until the first
            // page change.
            select(viewPager.getCurrentItem());
        }

        /**
         * Makes a new oval for each dot every time; a position outside the range leaves every dot
         * in the normal colour.
         */
        void select(int position) {
            for (int i = 0; i < dots.getChildCount(); i++) {
                GradientDrawable d = new GradientDrawable();
                d.setShape(GradientDrawable.OVAL);
                d.setColor(i == position ? focusColor : normalColor);
                dots.getChildAt(i).setBackground(d);
            }
        }
    }
}
