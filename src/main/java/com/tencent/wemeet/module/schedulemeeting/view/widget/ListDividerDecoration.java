/*
 * Reserves a gap after every list item except the last and paints a themed divider drawable into
 * it. getItemOffsets insets each item's bottom edge (vertical lists) or right edge (horizontal
 * lists) by the drawable's intrinsic size. onDraw then draws the drawable flush against that same
 * edge, so the divider fills the gap the offsets created. The orientation passed in must match the
 * layout manager's, because it picks both the inset edge and the draw routine.
 */
package com.tencent.wemeet.module.schedulemeeting.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义ItemDecoration
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    private final Rect dividerBounds = new Rect();

    private int mOrientation;

    public ListDividerDecoration(Context context, int orientation) {
        // Index 0 refers to the single entry in ATTRS; the drawable must be read before recycle()
        // hands the array back for reuse.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();

        setOrientation(orientation);
    }

    /**
     * Runs for horizontal lists: a vertical bar at the right edge of every attached child,
     * spanning the list's full or padded height.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;

        // With clipToPadding the bar spans only the content area and the canvas is clipped to it;
        // save/restore keeps that clip from leaking into later drawing.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            layoutManager.getDecoratedBoundsWithMargins(child, dividerBounds);
            final int right = dividerBounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }

        canvas.restore();
    }

    /**
     * Runs for vertical lists: a full-width bar at the bottom edge of each attached child,
     * skipping the last adapter position.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;

        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        final int lastPosition = parent.getLayoutManager().getItemCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // the last item gets no divider, matching getItemOffsets
            if (parent.getChildAdapterPosition(child) >= lastPosition) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, dividerBounds);
            // Example: decorated bottom 300, which already includes the offset, translationY 0.4
            // rounds to 0, intrinsic height 2, so the bar covers y 298 to 300. Adding the
            // translation keeps it attached to an animating child.
            final int bottom = dividerBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }

        canvas.restore();
    }

    /**
     * Nothing here invalidates the list, so a new drawable appears only on the next layout and
     * draw pass.
     */
    public void setDivider(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }

        divider = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // Example: 5 items gives vpos 4, so positions 0 to 3 get an inset and 4 gets none; with 0
        // items vpos is -1.
        int itemCount = state.getItemCount();

        // the last item gets no divider
        int vpos = itemCount - 1;

        int childPostion = parent.getChildAdapterPosition(view);

        if (childPostion >= vpos) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both draw routines call getLayoutManager() and measure the divider, so either being
        // absent skips drawing.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (mOrientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * An invalid value throws before the field changes, leaving the previous orientation in place.
     */
    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }
}
