// Stand-in for the runtime's shaded wheel-picker library: a row of three linked wheels, each lower wheel's items taken from the selection above it.
package com.syvonix.lib.applet.externallib.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvonix.lib.applet.externallib.picker.b.a_2;
import com.syvonix.lib.applet.externallib.picker.b.c;
import com.syvonix.lib.applet.externallib.picker.provider.WheelChangeListener;
import com.syvonix.lib.applet.externallib.wheel.WheelView;
import com.syvonix.lib.applet.externallib.wheel.adapter.ArrayWheelAdapter;
import com.syvonix.lib.applet.externallib.wheel.formatter.Formatter;

import java.util.ArrayList;
import java.util.List;

public class LinkagePickerView extends LinearLayout {

    private final WheelView[] wheels = new WheelView[3];
    private final List<?>[] items = new List<?>[3];
    private a_2 twoProvider;
    private c threeProvider;
    private Formatter formatter;
    private boolean resetSelectedPosition = true;
    private WheelChangeListener listener;

    public LinkagePickerView(Context context) {
        this(context, null);
    }

    public LinkagePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            WheelView wheel = new WheelView(context);
            wheel.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheel.setOnItemSelectedListener((w, adapter, index) -> onSelected(level));
            wheels[i] = wheel;
            addView(wheel);
        }
    }

    public WheelView getLinkage1WheelView() { return wheels[0]; }

    public WheelView getLinkage2WheelView() { return wheels[1]; }

    public WheelView getLinkage3WheelView() { return wheels[2]; }

    public Object getLinkage1SelectedItem() { return wheels[0].getSelectedItem(); }

    public Object getLinkage2SelectedItem() { return wheels[1].getSelectedItem(); }

    public Object getLinkage3SelectedItem() { return wheels[2].getSelectedItem(); }

    /** Whether a lower wheel goes back to its first item when the wheel above it changes. */
    public void setResetSelectedPosition(boolean reset) { resetSelectedPosition = reset; }

    public void setOnLinkageSelectedListener(WheelChangeListener listener) { this.listener = listener; }

    /** Two wheels: the first shows [data], the second the provider's items for its selection. */
    public void setData(List<?> data, a_2 provider) {
        twoProvider = provider;
        threeProvider = null;
        wheels[2].setVisibility(GONE);
        fill(0, data);
        refresh(1);
    }

    /** Three wheels: the first shows [data], the lower two the provider's items. */
    public void setData(List<?> data, c provider) {
        threeProvider = provider;
        twoProvider = null;
        fill(0, data);
        refresh(1);
    }

    public void a(List<?> data, c provider) { setData(data, provider); }

    /** Selects by item, as shown ([formatted]) or as held, wheel by wheel from the top. */
    public void a(Object first, Object second, Object third, boolean formatted) {
        select(0, first, formatted);
        select(1, second, formatted);
        select(2, third, formatted);
    }

    public void selectItems(Object first, Object second, boolean formatted) {
        select(0, first, formatted);
        select(1, second, formatted);
    }

    public void setSelectedPosition(int first, int second, int third) {
        wheels[0].a(first);
        refresh(1);
        wheels[1].a(second);
        refresh(2);
        wheels[2].a(third);
    }

    private void fill(int level, List<?> data) {
        items[level] = data;
        wheels[level].setData(data);
    }

    private void select(int level, Object item, boolean formatted) {
        ArrayWheelAdapter<Object> adapter = new ArrayWheelAdapter<>(
                items[level] != null ? new ArrayList<Object>(items[level]) : new ArrayList<>());
        adapter.setTextFormatter(formatter);
        int index = adapter.findIndex(item, formatted);
        if (index >= 0) wheels[level].a(index);
        if (level < 2) refresh(level + 1);
    }

    /** Fills the wheels from [level] down from the selections above them. */
    private void refresh(int level) {
        for (int i = level; i < 3; i++) {
            List<Object> next;
            if (i == 1) {
                next = threeProvider != null ? threeProvider.a(wheels[0])
                        : twoProvider != null ? twoProvider.a(wheels[0]) : null;
            } else {
                next = threeProvider != null ? threeProvider.a(wheels[0], wheels[1]) : null;
            }
            if (next == null) return;
            if (resetSelectedPosition) wheels[i].a(0);
            fill(i, next);
        }
    }

    private void onSelected(int level) {
        if (level < 2) refresh(level + 1);
        if (listener != null) {
            listener.onWheelChanged(wheels[0], wheels[1], threeProvider != null ? wheels[2] : null);
        }
    }

    public void setAutoFitTextSize(boolean autoFit) { for (WheelView w : wheels) w.setAutoFitTextSize(autoFit); }

    public void setTextFormatter(Formatter formatter) {
        this.formatter = formatter;
        for (WheelView w : wheels) w.setTextFormatter(formatter);
    }

    public void setVisibleItems(int count) { for (WheelView w : wheels) w.setVisibleItems(count); }

    public void setTextSize(float size) { for (WheelView w : wheels) w.setTextSize(size); }

    public void setCurved(boolean curved) { for (WheelView w : wheels) w.setCurved(curved); }

    public void setSelectedTextColorRes(int res) { for (WheelView w : wheels) w.setSelectedTextColorRes(res); }

    public void setNormalTextColorRes(int res) { for (WheelView w : wheels) w.setNormalTextColorRes(res); }

    public void setShowDivider(boolean show) { for (WheelView w : wheels) w.setShowDivider(show); }

    public void setDividerColorRes(int res) { for (WheelView w : wheels) w.setDividerColorRes(res); }

    public void setDividerHeight(float height) { for (WheelView w : wheels) w.setDividerHeight(height); }

    public void setLineSpacing(float spacing) { for (WheelView w : wheels) w.setLineSpacing(spacing); }
}
