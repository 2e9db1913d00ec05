package com.baijiayun.liveuibase.widgets.switchCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import java.util.List;

/**
 * A switch of several positions (two by default: 0 on, 1 off); a tap moves it to the next
 * position and tells its listener the position picked.
 */
public class MultiSwitchCompat extends CompoundButton {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundButton view, int checkedPosition);
    }

    private OnCheckedChangeListener onCheckedChangeListener;
    private int positionCount = 2;
    private int checkedPosition;
    /** The label of each position (e.g. the camera's definitions), or null for a plain on/off switch. */
    private List<String> subOptionList;

    public MultiSwitchCompat(Context context) {
        this(context, null);
    }

    public MultiSwitchCompat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = Math.max(1, positionCount);
        if (checkedPosition >= this.positionCount) {
            setCheckedPosition(0, false);
        }
    }

    public List<String> getSubOptionList() {
        return subOptionList;
    }

    /** Makes the switch one of [options]' positions, showing the label of the position picked. */
    public void setSubOptionList(List<String> options) {
        subOptionList = options;
        if (options != null && !options.isEmpty()) {
            setPositionCount(options.size());
            setText(options.get(checkedPosition));
        }
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        setCheckedPosition(checkedPosition, true);
    }

    /** Moves the switch to [position]; the listener hears of it only when [notify]. */
    public void setCheckedPosition(int position, boolean notify) {
        if (position < 0 || position >= positionCount) {
            return;
        }
        checkedPosition = position;
        super.setChecked(position == 0);
        if (subOptionList != null && position < subOptionList.size()) {
            setText(subOptionList.get(position));
        }
        if (notify && onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, position);
        }
    }

    @Override
    public void toggle() {
        setCheckedPosition((checkedPosition + 1) % positionCount, true);
    }
}
