/*
 * Builds the text tool's menu in its constructor: a row of colour items, then a row of "A"
 * samples, one per textSizes entry. Picking an item hands its colour, tagged Text, or its size to
 * the subclass callbacks.
 */
package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow;

/**
 * The text tool's menu: the colours first (items from 0), then the text sizes.
 */
public abstract class BaseDrawTextSettingWindow extends BaseAutoArrangePopupWindow {
    /** The text sizes offered. */
    public static final int[] textSizes = {12, 16, 20, 24};

    public BaseDrawTextSettingWindow(Context context) {
        super(context);
        addRow();
        for (int color : colorIds) {
            addItem(makeColorItem(color), true, () -> onChangeColor(new ColorSelectData(BaseUIConstant.SelectSrc.Text, color)));
        }
        addRow();
        for (int textSize : textSizes) {
            TextView item = new TextView(context);
            item.setText("A");
            item.setGravity(Gravity.CENTER);
            // Samples are capped at 20 sp so the row stays even: the 24 item is drawn at 20 sp,
            // yet onChangeTextSize still receives 24.
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, Math.min(textSize, 20));
            addItem(item, false, () -> onChangeTextSize(textSize));
        }
    }

    public abstract void onChangeColor(ColorSelectData colorSelectData);

    public abstract void onChangeTextSize(int textSize);
}
