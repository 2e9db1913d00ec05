package com.baijiayun.liveuibase.widgets.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baijiayun.bjyutils.kt.UtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing tool's menu next to its toolbar button: rows of items (shapes, widths, colours) where
 * one item of each row is picked. Items are numbered in the order they are added, across rows.
 */
public class BaseAutoArrangePopupWindow extends PopupWindow {
    /** The colours offered to draw with (colour values). */
    public static final int[] colorIds = {
            0xFFFFFFFF, 0xFF000000, 0xFFFF0000, 0xFFFF9500, 0xFFFFCC00,
            0xFF4CD964, 0xFF1795FF, 0xFF5856D6, 0xFFFF2D55, 0xFF9B9B9B
    };

    protected final Context context;
    /** 0: the menu opens under its button; 1 (pads): beside it. */
    protected int directionMode = 0;

    private final LinearLayout container;
    private final List<View> items = new ArrayList<>();
    private final List<Integer> itemRows = new ArrayList<>();
    private final List<Runnable> itemActions = new ArrayList<>();
    private final List<Boolean> colorItems = new ArrayList<>();
    private LinearLayout currentRow;
    private int rowCount;
    /** The view the menu must stay inside, or null for the screen. */
    private View limitView;

    public BaseAutoArrangePopupWindow(Context context) {
        super(context);
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        int padding = UtilsKt.getDp(8);
        container.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(UtilsKt.getDp(4));
        container.setBackground(background);
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
    }

    /** Starts a new row; the items added next go in it. */
    protected final void addRow() {
        currentRow = new LinearLayout(context);
        currentRow.setOrientation(LinearLayout.HORIZONTAL);
        currentRow.setGravity(Gravity.CENTER_VERTICAL);
        container.addView(currentRow);
        rowCount++;
    }

    /** Adds an item to the current row; [onPick] runs when it is picked. */
    protected final void addItem(View item, boolean isColor, Runnable onPick) {
        if (currentRow == null) {
            addRow();
        }
        int size = UtilsKt.getDp(28);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(UtilsKt.getDp(4), UtilsKt.getDp(4), UtilsKt.getDp(4), UtilsKt.getDp(4));
        currentRow.addView(item, params);
        final int index = items.size();
        items.add(item);
        itemRows.add(rowCount);
        itemActions.add(onPick);
        colorItems.add(isColor);
        item.setOnClickListener(v -> checkedIndex(index));
    }

    /** A round swatch of [color] that shows a ring when picked. */
    protected final View makeColorItem(int color) {
        View view = new View(context);
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(color);
        swatch.setStroke(UtilsKt.getDp(1), Color.LTGRAY);
        view.setBackground(swatch);
        return view;
    }

    /** Picks item [index]: it is marked in its row and its action runs. */
    public void checkedIndex(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        int row = itemRows.get(index);
        for (int i = 0; i < items.size(); i++) {
            if (itemRows.get(i) == row) {
                markPicked(items.get(i), i == index);
            }
        }
        itemActions.get(index).run();
    }

    /** Picks the colour item [index] (items are numbered across rows); other items are left as they are. */
    public void checkedColorIndex(int index) {
        if (index >= 0 && index < items.size() && colorItems.get(index)) {
            checkedIndex(index);
        }
    }

    private void markPicked(View item, boolean picked) {
        item.setSelected(picked);
        if (item.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) item.getBackground()).setStroke(UtilsKt.getDp(picked ? 3 : 1), picked ? 0xFF1795FF : Color.LTGRAY);
        }
    }

    /** The menu stays inside [limitView] (null: the screen). */
    public void initLimitView(View limitView) {
        this.limitView = limitView;
    }

    /** Opens the menu next to [anchor], moved back inside the limit view when it would leave it. */
    public void show(View anchor) {
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = container.getMeasuredWidth();
        int xOff = directionMode == 1 ? anchor.getWidth() : 0;
        int yOff = directionMode == 1 ? -anchor.getHeight() : 0;
        Rect limit = new Rect();
        if (limitView != null && limitView.getGlobalVisibleRect(limit)) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int right = location[0] + xOff + width;
            if (right > limit.right) {
                xOff -= right - limit.right;
            }
        }
        showAsDropDown(anchor, xOff, yOff);
    }
}
