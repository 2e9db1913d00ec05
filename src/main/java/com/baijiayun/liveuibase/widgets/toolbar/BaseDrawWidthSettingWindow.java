/*
 * Builds the pen or marker menu in its constructor, picked by showMarker: a row of dots, one per
 * width of the chosen table, then a row of colours. Each pick reaches the subclass as a
 * WidthSelectData or ColorSelectData tagged with selectSrc.
 */
package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow;

/**
 * The pen's (or the marker's) menu: four stroke widths (items 0 to 3), then the colours.
 */
public abstract class BaseDrawWidthSettingWindow extends BaseAutoArrangePopupWindow {
    /** The pen's stroke widths. */
    public static final float[] pencilPaintSize = {2f, 4f, 6f, 8f};
    /** The marker's stroke widths. */
    public static final float[] markerPaintSize = {8f, 12f, 16f, 20f};

    /**
     * Marker when showMarker, else Brush; fixed at construction and stamped on every value the
     * menu reports.
     */
    protected final BaseUIConstant.SelectSrc selectSrc;

    public BaseDrawWidthSettingWindow(boolean showMarker, Context context) {
        super(context);
        selectSrc = showMarker ? BaseUIConstant.SelectSrc.Marker : BaseUIConstant.SelectSrc.Brush;
        float[] widths = showMarker ? markerPaintSize : pencilPaintSize;
        addRow();
        for (float width : widths) {
            addItem(makeWidthItem(context, width), false, () -> onChangeWidth(new WidthSelectData(selectSrc, width)));
        }
        addRow();
        for (int color : colorIds) {
            addItem(makeColorItem(color), true, () -> onChangeColor(new ColorSelectData(selectSrc, color)));
        }
    }

    /** A dot as thick as the stroke [width]. */
    static View makeWidthItem(Context context, float width) {
        View view = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.DKGRAY);
        // The dot shrinks by the inset in pixels on each side: width 2 gives 12, width 8 gives 6,
        // and any width of 14 or more gives 0, so the marker's 16 and 20 dots look the same.
        int inset = Math.max(0, (int) (14 - width));
        view.setBackground(new InsetDrawable(dot, inset));
        return view;
    }

    public abstract void onChangeColor(ColorSelectData colorSelectData);

    public abstract void onChangeWidth(WidthSelectData widthSelectData);
}
