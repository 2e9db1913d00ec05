/*
 * Builds the shape tool's menu in its constructor: a row of shape icons, a row of width dots using
 * the pen's widths, then a row of colours. A shape pick reaches onChangeShape as an
 * OnShapeChangeModel with that shape's two icons; width and colour picks arrive tagged Graph.
 * Before the constructor returns it hands the arrow's model, flagged isInitDrawable, to
 * initDefaultDrawable.
 */
package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow;

/**
 * The shape tool's menu: nine shapes (items 0 to 8, the arrow at 1), four stroke widths (9 to 12),
 * then the colours (from 13).
 */
public abstract class BaseGraphMenuWindow extends BaseAutoArrangePopupWindow {
    /**
     * Parallel to normalDrawables and selectDrawables: the entry at one index in all three arrays
     * is one shape, and the constructor indexes the icon arrays by the position in this array, so
     * the three must keep the same length and order.
     */
    private static final LPConstants.ShapeType[] shapes = {
            LPConstants.ShapeType.StraightLine, LPConstants.ShapeType.Arrow, LPConstants.ShapeType.DoubleArrow,
            LPConstants.ShapeType.Rect, LPConstants.ShapeType.Oval, LPConstants.ShapeType.Triangle,
            LPConstants.ShapeType.RectSolid, LPConstants.ShapeType.OvalSolid, LPConstants.ShapeType.TriangleSolid
    };
    private static final int[] normalDrawables = {
            R.drawable.base_ic_graph_line_unpress, R.drawable.base_ic_graph_arrow_unpress, R.drawable.base_ic_graph_double_arrow_unpress,
            R.drawable.base_ic_graph_rect_unpress, R.drawable.base_ic_graph_oval_unpress, R.drawable.base_ic_graph_triangle_unpress,
            R.drawable.base_ic_graph_rect_solid_unpress, R.drawable.base_ic_graph_oval_solid_unpress, R.drawable.base_ic_graph_triangle_solid_unpress
    };
    private static final int[] selectDrawables = {
            R.drawable.base_ic_graph_line_press, R.drawable.base_ic_graph_arrow_press, R.drawable.base_ic_graph_double_arrow_press,
            R.drawable.base_ic_graph_rect_press, R.drawable.base_ic_graph_oval_press, R.drawable.base_ic_graph_triangle_press,
            R.drawable.base_ic_graph_rect_solid_press, R.drawable.base_ic_graph_oval_solid_press, R.drawable.base_ic_graph_triangle_solid_press
    };

    /** A shape picked, with the toolbar button's icons for it. */
    public class OnShapeChangeModel {
        /**
         * The icons are drawable resource ids taken from the same index of normalDrawables and
         * selectDrawables.
         */
        public final LPConstants.ShapeType shapeType;
        public final int normalDrawable;
        public final int selectDrawable;
        /** Set when only the button's icons are to change (the shape is not drawn with yet). */
        public boolean isInitDrawable;

        public OnShapeChangeModel(LPConstants.ShapeType shapeType, int normalDrawable, int selectDrawable) {
            this.shapeType = shapeType;
            this.normalDrawable = normalDrawable;
            this.selectDrawable = selectDrawable;
        }
    }

    public BaseGraphMenuWindow(Context context) {
        super(context);
        addRow();
        for (int i = 0; i < shapes.length; i++) {
            ImageView item = new ImageView(context);
            item.setImageDrawable(ContextCompat.getDrawable(context, normalDrawables[i]));
            // A fresh model per shape, captured by that item's action, so each item reports its
            // own shape and icons.
            final OnShapeChangeModel model = new OnShapeChangeModel(shapes[i], normalDrawables[i], selectDrawables[i]);
            addItem(item, false, () -> onChangeShape(model));
        }
        addRow();
        // Shares the pen's widths 2, 4, 6 and 8 and their dots with the pen menu.
        for (float width : BaseDrawWidthSettingWindow.pencilPaintSize) {
            addItem(BaseDrawWidthSettingWindow.makeWidthItem(context, width), false, () -> onChangeWidth(new WidthSelectData(BaseUIConstant.SelectSrc.Graph, width)));
        }
        addRow();
        for (int color : colorIds) {
            addItem(makeColorItem(color), true, () -> onChangeColor(new ColorSelectData(BaseUIConstant.SelectSrc.Graph, color)));
        }
        // The toolbar button starts with the arrow's icons.
        OnShapeChangeModel initModel = new OnShapeChangeModel(LPConstants.ShapeType.Arrow, normalDrawables[1], selectDrawables[1]);
        initModel.isInitDrawable = true;
        // Runs from the base constructor, so an override executes before the subclass's own field
        // initialisers and constructor body; fields it reads there are still at their defaults.
        initDefaultDrawable(initModel);
    }

    /** Gives the shape the toolbar button shows before one is picked. */
    public abstract void initDefaultDrawable(OnShapeChangeModel initShapeModel);

    /**
     * Called with the model of the shape item tapped; isInitDrawable stays false here.
     */
    public abstract void onChangeShape(OnShapeChangeModel onShapeChangeModel);

    public abstract void onChangeColor(ColorSelectData colorSelectData);

    public abstract void onChangeWidth(WidthSelectData widthSelectData);
}
