package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat;

/**
 * The on/off switch of a settings row: position 0 is on, 1 is off.
 */
public class SettingSwitch extends MultiSwitchCompat {

    public SettingSwitch(Context context) {
        super(context);
    }

    public SettingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows [checked] (on or off) without telling the listener: the listener hears of the user's
     * taps, not of the state the page shows.
     */
    public void setCheckedStatus(boolean checked) {
        setCheckedStatus(checked, false);
    }

    /** Shows [checked] (on or off); the listener hears of it only when [notify]. */
    public void setCheckedStatus(boolean checked, boolean notify) {
        setCheckedPosition(checked ? 0 : 1, notify);
    }
}
