// Stand-in for the Y_DividerItemDecoration library (not served on Maven Central): each item gets
// the offsets of the sides its Y_Divider has, and those sides are filled with their colours.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    /** The divider of the item at this adapter position. */
    public abstract Y_Divider getDivider(int itemPosition);

    private int px(Y_Divider.SideLine line) {
        return line.isHave ? (int) (line.widthDp * density + 0.5f) : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        Y_Divider d = getDivider(position);
        outRect.set(px(d.left), px(d.top), px(d.right), px(d.bottom));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) continue;
            Y_Divider d = getDivider(position);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            fill(c, d.left, l - px(d.left), t, l, b);
            fill(c, d.top, l - px(d.left), t - px(d.top), r + px(d.right), t);
            fill(c, d.right, r, t, r + px(d.right), b);
            fill(c, d.bottom, l - px(d.left), b, r + px(d.right), b + px(d.bottom));
        }
    }

    private void fill(Canvas c, Y_Divider.SideLine line, int l, int t, int r, int b) {
        if (!line.isHave || r <= l || b <= t) return;
        paint.setColor(line.color | 0xFF000000);
        c.drawRect(l, t, r, b, paint);
    }
}
