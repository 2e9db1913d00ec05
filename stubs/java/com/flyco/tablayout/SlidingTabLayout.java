// Stand-in for FlycoTabLayout's SlidingTabLayout (not served on Maven Central): a scrollable row of
// tab titles bound to a ViewPager; tapping a title shows its page and the shown page's title is
// marked selected.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ViewPager pager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    /** Titles from the pager's adapter. */
    public void setViewPager(ViewPager pager) {
        // In this stub a pager without an adapter yields no tabs; FlycoTabLayout throws when the
        // pager or its adapter is null.
        PagerAdapter adapter = pager.getAdapter();
        String[] titles = new String[adapter == null ? 0 : adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles[i] = title == null ? "" : title.toString();
        }
        setViewPager(pager, titles);
    }

    /**
     * Titles are not checked against the page count here, and each call adds one more page
     * listener; FlycoTabLayout rejects empty or mismatched titles and drops its old listener
     * first.
     */
    public void setViewPager(ViewPager pager, String[] titles) {
        this.pager = pager;
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad / 2, pad, pad / 2);
            title.setOnClickListener(v -> pager.setCurrentItem(index));
            tabs.addView(title);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    /** Gives the pager an adapter over the fragments, then binds the titles. */
    public void setViewPager(ViewPager pager, String[] titles, FragmentActivity activity, final ArrayList<Fragment> fragments) {
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        setViewPager(pager, titles);
    }

    public TextView getTitleView(int index) {
        return (TextView) tabs.getChildAt(index);
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public void setCurrentTab(int index) {
        if (pager != null) pager.setCurrentItem(index);
        select(index);
    }

    public void setCurrentTab(int index, boolean smoothScroll) {
        if (pager != null) pager.setCurrentItem(index, smoothScroll);
        select(index);
    }

    public int getCurrentTab() {
        return pager == null ? 0 : pager.getCurrentItem();
    }

    /**
     * Only the titles' selected state changes here; FlycoTabLayout also draws an indicator.
     */
    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
    }
}
