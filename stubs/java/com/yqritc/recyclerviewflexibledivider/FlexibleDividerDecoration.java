// Stand-in for the flexible-divider library (com.yqritc.recyclerviewflexibledivider), which is not
// served here: a divider of a given size and colour after every item but the last, with margins
// and a per-position switch, as the list views of the project build it.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** Says for a position whether its divider is left out. */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    protected final int size;
    protected final int marginStart;
    protected final int marginEnd;
    protected final Paint paint = new Paint();
    private final VisibilityProvider visibilityProvider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        size = builder.size;
        marginStart = builder.marginStart;
        marginEnd = builder.marginEnd;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        visibilityProvider = builder.visibilityProvider;
    }

    /** The room the divider after this child takes, on the side the orientation gives. */
    protected abstract void setOffset(Rect outRect, int size);

    /** The rectangle of the divider after this child. */
    protected abstract Rect dividerBounds(RecyclerView parent, View child);

    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) return false;
        if (position >= adapter.getItemCount() - 1) return false;
        return visibilityProvider == null || !visibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        if (hasDivider(parent.getChildAdapterPosition(view), parent)) {
            setOffset(outRect, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint.getColor() == 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child), parent)) {
                c.drawRect(dividerBounds(parent, child), paint);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final Context context;
        int size = 2;
        int color = 0xFFCCCCCC;
        int marginStart;
        int marginEnd;
        VisibilityProvider visibilityProvider;

        public Builder(Context context) {
            this.context = context;
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T sizeResId(int sizeId) {
            return size(context.getResources().getDimensionPixelSize(sizeId));
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(context, colorId));
        }

        public T visibilityProvider(VisibilityProvider provider) {
            this.visibilityProvider = provider;
            return (T) this;
        }

        protected T margins(int start, int end) {
            this.marginStart = start;
            this.marginEnd = end;
            return (T) this;
        }
    }
}
